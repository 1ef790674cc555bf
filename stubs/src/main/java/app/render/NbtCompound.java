// Stand-in for the host game's NBT compound tag under its other name.
package app.render;

public class NbtCompound extends CompoundTag {
}
