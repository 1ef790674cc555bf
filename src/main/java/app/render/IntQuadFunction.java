/*
 * Function taking four int arguments and producing one int result.
 */
package app.render;

public interface IntQuadFunction {
   int apply(int first, int second, int third, int fourth);

}
