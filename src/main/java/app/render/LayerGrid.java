package app.render;

/** The grid of a layer; LayerRenderer hands out its cells. */
public final class LayerGrid {

    public static final class Cell {
    }
}
