// Stand-in for the host game's block state: a block with one value for each of its properties.
package app.render;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;
import com.mojang.serialization.DynamicOps;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.annotation.Nullable;

public class BlockState {
    /** A state as {"Name": block id, "Properties": {name: value}}; absent properties keep the block's defaults. */
    public static final Codec<BlockState> CODEC = new Codec<>() {
        @Override
        public <T> DataResult<T> encodeStart(DynamicOps<T> ops, BlockState state) {
            String id = Registry.BLOCK.getId(state.block);
            if (id == null) return DataResult.error("Unregistered block " + state.block);
            T map = ops.set(ops.emptyMap(), "Name", ops.createString(id));
            if (state.values.isEmpty()) return DataResult.success(map);
            T properties = ops.emptyMap();
            for (Property<?> p : state.values.keySet()) properties = ops.set(properties, p.getName(), ops.createString(state.valueName(p)));
            return DataResult.success(ops.set(map, "Properties", properties));
        }

        @Override
        public <T> DataResult<BlockState> parse(DynamicOps<T> ops, T input) {
            Optional<String> id = ops.get(input, "Name").flatMap(ops::getStringValue);
            if (id.isEmpty()) return DataResult.error("No block Name in " + input);
            Block block = Registry.BLOCK.get(id.get());
            if (block == null) return DataResult.error("Unknown block " + id.get());
            BlockState state = block.defaultBlockState();
            Optional<T> properties = ops.get(input, "Properties");
            for (Property<?> p : block.getStateDefinition().getProperties()) {
                Optional<String> name = properties.flatMap(m -> ops.get(m, p.getName())).flatMap(ops::getStringValue);
                if (name.isEmpty()) continue;
                state = state.withNamed(p, name.get());
                if (state == null) return DataResult.error("Bad value " + name.get() + " for " + p.getName() + " of " + id.get());
            }
            return DataResult.success(state);
        }
    };
    private final Block block;
    private final Map<Property<?>, Object> values;

    BlockState(Block block, Map<Property<?>, Object> values) {
        this.block = block;
        this.values = values;
    }

    public Block getBlock() { return block; }
    public boolean is(Block other) { return block == other; }
    public boolean is(Tag<Block> tag) { return tag.contains(block); }
    public boolean isIn(Tag<Block> tag) { return tag.contains(block); }
    public boolean isAir() { return block.isAir(); }
    public boolean hasProperty(Property<?> property) { return values.containsKey(property); }
    public Material getMaterial() { return block.getMaterial(); }

    @SuppressWarnings("unchecked")
    public <T> T getValue(Property<T> property) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot get property " + property + " as it does not exist in " + block);
        return (T) values.get(property);
    }

    public <T, V extends T> BlockState setValue(Property<T> property, V value) {
        if (!values.containsKey(property)) throw new IllegalArgumentException("Cannot set property " + property + " as it does not exist in " + block);
        if (!property.getPossibleValues().contains(value)) throw new IllegalArgumentException("Cannot set property " + property + " to " + value + " on " + block);
        Map<Property<?>, Object> changed = new LinkedHashMap<>(values);
        changed.put(property, value);
        return block.stateFor(changed);
    }

    private <T> String valueName(Property<T> property) { return property.getName(getValue(property)); }

    @Nullable
    private <T> BlockState withNamed(Property<T> property, String name) {
        for (T value : property.getPossibleValues()) if (property.getName(value).equals(name)) return setValue(property, value);
        return null;
    }

    public <T, V extends T> BlockState with(Property<T> property, V value) { return setValue(property, value); }

    public FluidState getFluidState() { return block.getFluidState(this); }
    public boolean hasBlockEntity() { return block.hasTileEntity(this); }
    public boolean canBeReplaced(Fluid fluid) { return getMaterial().isReplaceable() && !getFluidState().getType().isSame(fluid); }
    public List<ItemStack> getDroppedStacks(LootContext.Builder builder) { return block.getDrops(this, builder); }
    public BlockState rotate(Rotation rotation) { return block.rotate(this, rotation); }
    /** See-through blocks (glass, ice, leaves) never occlude their neighbours' faces. */
    public boolean canOcclude() { return !isAir() && !getMaterial().isLiquid() && !(block instanceof TransparentBlock || block instanceof FoliageBlock); }
    public VoxelShape getShape(BlockGetter level, BlockPos pos) { return block.getShape(this, level instanceof CollisionGetter c ? c : null, pos, CollisionContext.empty()); }
    public VoxelShape getOcclusionShape(BlockGetter level, BlockPos pos) { return canOcclude() ? getShape(level, pos) : VoxelShape.empty(); }
    public boolean isOpaqueFullCube(BlockGetter level, BlockPos pos) { return canOcclude() && getShape(level, pos).isFullBlock(); }
    public boolean isFaceSturdy(BlockGetter level, BlockPos pos, Direction side) { return getShape(level, pos).coversFace(side); }

    @Override
    public String toString() {
        // Prints each value with its own toString in this stub, while the game prints the
        // property's value name, as the codec here does through valueName.
        return block + (values.isEmpty() ? "" : values.entrySet().stream().map(e -> e.getKey().getName() + "=" + e.getValue()).collect(Collectors.joining(",", "[", "]")));
    }
}
