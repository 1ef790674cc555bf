/*
 * Particle option for a vibration that carries one VibrationPath. It can be built from command
 * text, from a packet buffer, or from the codec's "vibration" field. The parser and asString use
 * the same layout: origin x y z, destination x y z, then arrival ticks. read and write both
 * delegate to VibrationPath.
 */
package app.render;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.serialization.Codec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Locale;

public class VibrationArgument implements ParticleEffect {
	public static final Codec<VibrationArgument> CODEC = RecordCodecBuilder.create((instance) -> instance.group(VibrationPath.CODEC.fieldOf("vibration").forGetter((argument) -> argument.vibration)).apply(instance, VibrationArgument::new));
	public static final ParticleEffect.Factory<VibrationArgument> ARGUMENT_TYPE = new ParticleEffect.Factory<VibrationArgument>() {
		@Override
		public VibrationArgument parse(ParticleType<VibrationArgument> type, StringReader stringReader) throws CommandSyntaxException {
			// Each value must follow a single space, or StringReader throws
			// CommandSyntaxException. Coordinates are read as doubles and narrowed to float. For
			// example, " 1 2 3 4 5 6 20" gives origin (1,2,3), destination (4,5,6) and 20 arrival
			// ticks.
			stringReader.expect(' ');
			float originX = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float originY = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float originZ = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float destinationX = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float destinationY = (float)stringReader.readDouble();
			stringReader.expect(' ');
			float destinationZ = (float)stringReader.readDouble();
			stringReader.expect(' ');
			int arrivalTicks = stringReader.readInt();
			Position origin = new Position(originX, originY, originZ);
			Position destination = new Position(destinationX, destinationY, destinationZ);
			// The destination is wrapped in a StaticPositionSource, so a parsed path always points
			// at a fixed position.
			return new VibrationArgument(new VibrationPath(origin, new StaticPositionSource(destination), arrivalTicks));
		}

		@Override
		public VibrationArgument read(ParticleType<VibrationArgument> type, PacketByteBuf friendlyByteBuf) {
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
		Position origin = this.vibration.getOrigin();
		Position destination = this.vibration.getDestination().getPos();
		String typeId = Registries.PARTICLE_TYPE.getId(this.getType());
		// Locale.ROOT keeps the decimal separator a period whatever the default locale is.
		return String.format(Locale.ROOT, "%s %.2f %.2f %.2f %.2f %.2f %.2f %d", typeId, origin.getX(), origin.getY(), origin.getZ(), destination.getX(), destination.getY(), destination.getZ(), this.vibration.getArrivalTicks());
	}

	@Override
	public ParticleType<VibrationArgument> getType() {
		return ParticleTypes.VIBRATION;
	}

	public VibrationPath getVibration() {
		return this.vibration;
	}
}
