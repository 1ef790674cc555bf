// Stand-in for the host game's structure feature: its config codec and the supplier of its piece generator.
package app.render;

import java.util.List;
import java.util.Optional;
import java.util.Random;
import com.mojang.serialization.Codec;

public class StructureFeature<C extends FeatureConfig> extends Feature<C> {
    public static final StructureFeature<StructureConfig> VILLAGE = new StructureFeature<>(StructureConfig.CODEC, PieceGeneratorSupplier.simple(c -> false, (b, c) -> { }));

    private final PieceGeneratorSupplier<C> pieceGeneratorSupplier;

    public StructureFeature(Codec<C> codec, PieceGeneratorSupplier<C> pieceGeneratorSupplier) {
        super(codec);
        this.pieceGeneratorSupplier = pieceGeneratorSupplier;
    }

    /** The pieces this structure starts in the context's chunk; empty where it does not fit. */
    public List<ScatteredPiece> generate(PieceGeneratorSupplier.Context<C> context, StructureAccessor structures, Random random) {
        StructurePiecesBuilder builder = new StructurePiecesBuilder();
        Optional<PieceGenerator<C>> generator = pieceGeneratorSupplier.createGenerator(context);
        generator.ifPresent(g -> g.generatePieces(builder, new PieceGenerator.Context<>(context.config(), context.chunkGenerator(), structures, context.chunkPos(), random)));
        return builder.getPieces();
    }
}
