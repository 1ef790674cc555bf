package app.render;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class RenderTest {
    @Test
    void scratch() {
        Client.resetInstance();
        Level level = new Level();
        BlockPos pos = new BlockPos(1, 2, 3);
        level.setFluidState(pos, Fluids.WATER.defaultFluidState());
        VertexConsumer c = new VertexConsumer();
        boolean drawn = Client.getInstance().getBlockRenderer().renderLiquid(pos, level, c, level.getFluidState(pos));
        System.out.println(drawn + " " + c.vertices.size());
        for (VertexConsumer.Vertex v : c.vertices) System.out.println(v.x + " " + v.y + " " + v.z + " uv " + v.u + " " + v.v + " col " + v.red + " " + v.green + " " + v.blue + " " + v.alpha + " l " + v.light);
    }
}
