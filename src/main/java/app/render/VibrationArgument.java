package app.render;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

public class VibrationArgument implements ParticleEffect {
	/**
	 * The codec holds a single field, "vibration".
	 */
	public static final Codec<VibrationArgument> CODEC = RecordCodecBuilder.create((instance) -> instance.group(VibrationPath.CODEC.fieldOf("vibration").forGetter((argument) -> argument.vibration)).apply(instance, VibrationArgument::new));
	public static final ParticleEffect.Factory<VibrationArgument> ARGUMENT_TYPE = new ParticleEffect.Factory<VibrationArgument>() {
		@Override
		public VibrationArgument parse(ParticleType<VibrationArgument> vs, StringReader stringReader) throws CommandSyntaxException {
			stringReader.expect(' ');
			float f = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float f1 = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float f2 = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float f3 = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float f4 = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float f5 = (float)stringReader.readDouble();
			stringReader.expect(' ');
			int i = stringReader.readInt();
			Position vec3 = new Position(f, f1, f2);
			Position vec31 = new Position(f3, f4, f5);
			return new VibrationArgument(new VibrationPath(vec3, new StaticPositionSource(vec31), i));
		}

		@Override
		public VibrationArgument read(ParticleType<VibrationArgument> vs, PacketByteBuf friendlyByteBuf) {
			VibrationPath vibration = VibrationPath.read(friendlyByteBuf);
			return new VibrationArgument(vibration);
		}
	};
	private final VibrationPath vibration;

	public VibrationArgument(VibrationPath vibration) {
		this.vibration = vibration;
	}

	@Override
	public void write(PacketByteBuf friendlyByteBuf) {
		VibrationPath.write(friendlyByteBuf, this.vibration);
	}

	@Override
	public String asString() {
		Position vec3 = this.vibration.getOrigin();
		double d = vec3.getX();
		double e = vec3.getY();
		double f = vec3.getZ();
		Position destination = this.vibration.getDestination().getPos();
		String typeId = Registries.PARTICLE_TYPE.getId(this.getType());
		// Uses Locale.ROOT so the decimal point is always '.', whatever the default locale.
		// Coordinates are rounded to two decimals, so the text loses precision.
		return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %d", typeId, d, e, f, destination.getX(), destination.getY(), destination.getZ(), this.vibration.getArrivalTicks());
	}

	@Override
	public ParticleType<VibrationArgument> getType() {
		return ParticleTypes.VIBRATION;
	}

	public VibrationPath getVibration() {
		return this.vibration;
	}
}
