/*
 * Frustum whose box and cube visibility checks both return true, so nothing tested against it is
 * ever culled.
 */
package app.render;

public class AlwaysIntersectingShape extends Frustum
{

    public AlwaysIntersectingShape()
    {
        super( new Matrix4f(), new Matrix4f() );
    }
    
    @Override
    public boolean isVisible( Box box )
    {
        return true;
    }

    @Override
    public boolean isCubeVisible( double x1, double y1, double z1, double x2, double y2, double z2 )
    {
        return true;
    }

}
