// Stand-in for the host game's vertex builder, other name of the recording vertex consumer.
package app.render;

public class VertexBuilder extends VertexConsumer {
}
