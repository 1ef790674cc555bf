// Stand-in for the host game's registry constants; each is a plain Registry.
package app.render;

import com.mojang.serialization.Codec;
import java.util.function.Function;

/**
 * Each field here is a live, empty registry, whereas the library's Registries holds only registry
 * keys.
 */
public interface Registries {
    Registry<Block> BLOCK = new Registry<>();
    Registry<Item> ITEM = new Registry<>();
    Registry<Fluid> FLUID = new Registry<>();
    Registry<Potion> POTION = new Registry<>();
    Registry<ParticleType<?>> PARTICLE_TYPE = new Registry<>();
    Registry<Biome> BIOME = new Registry<>();
    Registry<GameEvent> GAME_EVENT = new Registry<>();
    Registry<SoundEvent> SOUND_EVENT = new Registry<>();
    Registry<Enchantment> ENCHANTMENT = new Registry<>();
    Registry<MobEffect> MOB_EFFECT = new Registry<>();
    Registry<Feature<?>> FEATURE = new Registry<>();
    Registry<Codec<? extends BiomeSource>> BIOME_SOURCE = new Registry<>();
    Registry<Function<NbtCompound, ScatteredPiece>> STRUCTURE_PIECE = new Registry<>();
}
