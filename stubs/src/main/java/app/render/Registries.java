// Stand-in for the host game's registry constants; each is a plain Registry.
package app.render;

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
}
