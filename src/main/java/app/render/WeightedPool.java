/*
 * Combines several baked models into one that, each time quads are generated, picks one entry at
 * random in proportion to its weight and delegates to it. Every other property (time-based,
 * sequential, randomized, context, sprite, transforms, overrides) comes from the first entry. The
 * nested builder drops null models and returns null when nothing is left, the model itself when
 * one is left, and a pool otherwise.
 */
package app.render;

import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

public class WeightedPool implements BakedModel {
  private final int totalWeight;
  private final List<WeightedEntry.Wrapper<BakedModel>> entries;
  private final BakedModel firstEntry;

  /**
   * Needs a non-empty list, since the first entry is read at once; the list is kept as passed.
   */
  public WeightedPool(final List<WeightedEntry.Wrapper<BakedModel>> entries) {
    this.entries = entries;
    this.totalWeight = WeightedRandom.getTotalWeight(entries);
    this.firstEntry = entries.get(0).getData();
  }

  @Override
  public List<Quad> generate(@Nullable final BlockState state, @Nullable final Direction side,
      final Random random) {
    // A random long is reduced to an index below the total weight; with weights 3 and 1, indexes 0
    // to 2 pick the first model and 3 the second. A null pick gives an empty quad list.
    final WeightedEntry.Wrapper<BakedModel> entry = pickWeighted(this.entries,
        Math.abs((int) random.nextLong()) % this.totalWeight);
    return (entry != null) ? entry.getData().generate(state, side, random) : Collections.emptyList();
  }

  // Returns the entry whose cumulative weight range contains the given index.
  private static <T extends WeightedEntry> T pickWeighted(final List<T> list, int index) {
    // Each weight is subtracted in turn: with weights 3 and 1 and index 3, the first leaves 0 and
    // the second leaves -1, so the second is returned; an index at or past the total gives null.
    for (final T entry : list) {
      index -= entry.getWeight().asInt();
      if (index < 0) {
        return entry;
      }
    }
    return null;
  }

  @Override
  public boolean isTimeBased() {
    return this.firstEntry.isTimeBased();
  }

  @Override
  public boolean isSequential() {
    return this.firstEntry.isSequential();
  }

  @Override
  public boolean isRandomized() {
    return this.firstEntry.isRandomized();
  }

  @Override
  public boolean requiresContext() {
    return this.firstEntry.requiresContext();
  }

  public static class Builder {

    private final List<WeightedEntry.Wrapper<BakedModel>> entries;

    public Builder() {
      this.entries = Lists.newArrayList();
    }

    /**
     * Null models are skipped, and the builder is returned for chaining.
     */
    public Builder addEntry(@Nullable final BakedModel model, final int weight) {
      if (model != null) {
        this.entries.add(WeightedEntry.wrap(model, weight));
      }
      return this;
    }

    /**
     * Null when empty, the bare model when only one was added, otherwise a weighted pool over all
     * entries.
     */
    @Nullable
    public BakedModel build() {
      if (this.entries.isEmpty()) {
        return null;
      }
      if (this.entries.size() == 1) {
        return this.entries.get(0).getData();
      }
      return new WeightedPool(this.entries);
    }
  }

  @Override
  public Sprite getProvider() {
    return this.firstEntry.getProvider();
  }

  @Override
  public ItemTransforms getFunctionSet() {
    return this.firstEntry.getFunctionSet();
  }

  @Override
  public ItemOverrides getSettings() {
    return this.firstEntry.getSettings();
  }
}
