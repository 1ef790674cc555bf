// Stand-in for the host game's collector of a structure start's pieces.
package app.render;

import java.util.ArrayList;
import java.util.List;

public class StructurePiecesBuilder {
    private final List<ScatteredPiece> pieces = new ArrayList<>();

    public void addPiece(ScatteredPiece piece) {
        pieces.add(piece);
    }

    public List<ScatteredPiece> getPieces() {
        return pieces;
    }
}
