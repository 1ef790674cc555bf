/*
 * Keeps one entity's clients in step with the server by turning changes in its state into packets
 * pushed through the sender. tick compares the current position, rotation, head yaw, velocity,
 * passengers and tracked data against the last values sent. It emits the cheapest packet that
 * covers each change, or a teleport when a relative move can't be used. addPlayer and
 * sendInitialPackets give a newly tracking player the full spawn state, while removePlayer tears
 * it down. The last-sent values live in instance fields that tick and sendInitialPackets both read
 * and reset.
 */
package app.render;

import com.google.common.collect.Lists;
import com.mojang.datafixers.util.Pair;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.function.Consumer;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

public class EntityTracker {
	private static final Logger LOGGER = LogManager.getLogger();
	private static final int UPDATE_INTERVAL = 1;
	private final ServerWorld level;
	private final Entity entity;
	private final int updateInterval;
	private final boolean forceUpdate;
	private final Consumer<Packet<?>> sender;
	/**
	 * The last position sent to clients, kept in the encoded form of EntityMovePacket. Move deltas
	 * in tick are measured against it rather than against the previous tick.
	 */
	private long encodedPosX;
	private long encodedPosY;
	private long encodedPosZ;
	/**
	 * The last yaw, pitch and head yaw sent, as compressed integers. A change smaller than one
	 * unit is never sent.
	 */
	private int yawCompressed;
	private int pitchCompressed;
	private int headYawCompressed;
	private Vec3 lastVelocity = Vec3.ZERO;
	/**
	 * Starts at 0 and rises once per tick after the update block has run. The very first tick
	 * therefore passes every modulo check.
	 */
	private int tickCount;
	/**
	 * Counts updates since the last teleport. Once it passes 400, the next update sends a teleport
	 * instead of a relative move.
	 */
	private int ticksWithoutMovement;
	private List<Entity> passengers = Collections.emptyList();
	/**
	 * Set while the entity rides a vehicle. The first update after dismounting then sends a
	 * teleport rather than a relative move.
	 */
	private boolean needsSync;
	private boolean wasOnGround;
	public static volatile long keyPrimary;
	public static volatile long scaleKey;
	public static volatile long scaleMask;
	public static volatile long divisorMask;
	public static volatile long velocityBits;
	public static volatile long minBoundsBits;
	public static volatile long maxBoundsBits;
	public static volatile long epsilonBits;
	public static volatile long yawMask;
	public static volatile long pitchMask;
	public static volatile long seedHigh;
	public static volatile long seedLow;
	public static volatile long mixBits;
	public static volatile long offsetBits;
	public static volatile long baseBits;
	public static volatile long stepBits;
	public static volatile long shiftBits;
	public static volatile long rangeBits;
	public static volatile long limitBits;
	public static volatile long KEY_SEED;

	// The packet scaling constants are stored XOR-masked and unmasked here.
	static {
		long keySeed =  -4606111426438145223L;
		long limitKey =  -4606111426434737351L;
		long rangeKey =  1959585757404812964L;
		long shiftKey =  1959585757407696548L;
		long stepKey =  2725197695156704932L;
		long baseKey =  -1959585758503709020L;
		long offsetKey =  1959585758503709019L;
		long mixKey =  2687258301090757100L;
		long seedLowKey =  3099715857198894740L;
		long seedHighKey =  3099715857195486868L;
		KEY_SEED = keySeed;
		limitBits = limitKey;
		rangeBits = rangeKey;
		shiftBits = shiftKey;
		stepBits = stepKey;
		baseBits = baseKey;
		offsetBits = offsetKey;
		mixBits = mixKey;
		seedLow = seedLowKey;
		seedHigh = seedHighKey;
		pitchMask = seedHigh ^ 0x247e7795eb5166b7L;
		yawMask = seedLow ^ 0x247e7795eb5166b7L;
		epsilonBits = mixBits ^ 0x247e7795eb5166b7L;
		maxBoundsBits = offsetBits ^ 0x247e7795eb5166b7L;
		minBoundsBits = baseBits ^ 0x247e7795eb5166b7L;
		velocityBits = stepBits ^ 0x247e7795eb5166b7L;
		divisorMask = shiftBits ^ 0x247e7795eb5166b7L;
		scaleMask = rangeBits ^ 0x247e7795eb5166b7L;
		scaleKey = limitBits ^ 0x247e7795eb5166b7L;
		keyPrimary = KEY_SEED ^ 0x247e7795eb5166b7L;
	}

	public EntityTracker(ServerWorld level, Entity entity, int updateInterval, boolean forceUpdate, Consumer<Packet<?>> sender) {
		this.level = level;
		this.sender = sender;
		this.entity = entity;
		this.updateInterval = updateInterval;
		this.forceUpdate = forceUpdate;
		// Records the starting position and rotations as the baseline, so the first update only
		// reports changes made after construction.
		this.updateTrackedPosition();
		this.yawCompressed = AnimConstants.floor(entity.getYaw() * Float.intBitsToFloat((int)(keyPrimary ^ 0xe46db99a7f983d8eL)) / Float.intBitsToFloat((int)(scaleKey ^ 0xe46db99a7f983d8eL)));
		this.pitchCompressed = AnimConstants.floor(entity.getPitch() * Float.intBitsToFloat((int)(keyPrimary ^ 0xe46db99a7f983d8eL)) / Float.intBitsToFloat((int)(scaleKey ^ 0xe46db99a7f983d8eL)));
		this.headYawCompressed = AnimConstants.floor(entity.getHeadYaw() * Float.intBitsToFloat((int)(keyPrimary ^ 0xe46db99a7f983d8eL)) / Float.intBitsToFloat((int)(scaleKey ^ 0xe46db99a7f983d8eL)));
		this.wasOnGround = entity.isOnGround();
	}

	public void tick() {
		// The passenger list starts empty. An entity that already has riders therefore sends a
		// passengers packet on its first tick, and again whenever the list changes.
		List<Entity> currentPassengers = this.entity.getPassengers();
		if (!currentPassengers.equals(this.passengers)) {
			this.passengers = currentPassengers;
			this.sender.accept(new PassengersPacket(this.entity));
		}

		// Item frames holding a map refresh map tracking for every player in the world every 10
		// ticks. Each player gets an update packet only when createUpdatePacket returns one.
		if (this.entity instanceof ItemFrame && this.tickCount % 10 == 0) {
			ItemStack heldStack = ((ItemFrame)this.entity).getHeldStack();
			if (heldStack.getItem() instanceof MapItem) {
				Integer mapId = MapItem.getMapId(heldStack);
				MapData mapData = MapItem.getMapData(mapId, this.level);
				if (mapData != null) {
					for(ServerPlayer player : this.level.getPlayers()) {
						mapData.updateTracking(player, heldStack);
						Packet<?> packet = mapData.createUpdatePacket(mapId, player);
						if (packet != null) {
							player.connection.send(packet);
						}
					}
				}
			}
			this.sendDirtyData();
		}

		// The update interval must be non-zero, because a zero modulus throws ArithmeticException.
		// Besides the interval, dirty motion or dirty tracked data forces an update.
		if (this.tickCount % this.updateInterval == 0 || Entity.isMotionDirty(this.entity) || this.entity.getDataTracker().isDirty()) {
			// While the entity rides something, only rotation is sent. The position baseline is
			// refreshed silently, and the sync flag is set for the first update after dismounting.
			if (this.entity.hasVehicle()) {
				int yaw = AnimConstants.floor(this.entity.getYaw() * Float.intBitsToFloat((int)(scaleMask ^ 0x3f4faf4899d63013L)) / Float.intBitsToFloat((int)(divisorMask ^ 0x3f4faf4899d63013L)));
				int pitch = AnimConstants.floor(this.entity.getPitch() * Float.intBitsToFloat((int)(scaleMask ^ 0x3f4faf4899d63013L)) / Float.intBitsToFloat((int)(divisorMask ^ 0x3f4faf4899d63013L)));
				boolean rotated = Math.abs(yaw - this.yawCompressed) >= 1 || Math.abs(pitch - this.pitchCompressed) >= 1;
				if (rotated) {
					this.sender.accept(new EntityMovePacket.Rotate(this.entity.getId(), (byte)yaw, (byte)pitch, this.entity.isOnGround()));
					this.yawCompressed = yaw;
					this.pitchCompressed = pitch;
				}

				this.updateTrackedPosition();
				this.sendDirtyData();
				this.needsSync = true;
			} else {
				++this.ticksWithoutMovement;
				int yaw = AnimConstants.floor(this.entity.getYaw() * Float.intBitsToFloat((int)(scaleMask ^ 0x3f4faf4899d63013L)) / Float.intBitsToFloat((int)(divisorMask ^ 0x3f4faf4899d63013L)));
				int pitch = AnimConstants.floor(this.entity.getPitch() * Float.intBitsToFloat((int)(scaleMask ^ 0x3f4faf4899d63013L)) / Float.intBitsToFloat((int)(divisorMask ^ 0x3f4faf4899d63013L)));
				// The delta is measured from the last position sent, not the last tick. Small
				// steps accumulate until their squared length reaches the threshold.
				Vec3 delta = this.entity.getPos().subtract(EntityMovePacket.decode(this.encodedPosX, this.encodedPosY, this.encodedPosZ));
				boolean moved = delta.lengthSquared() >= Double.longBitsToDouble(velocityBits ^ 0x3f4faf4899d63013L);
				Packet<?> movePacket = null;
				// Position goes out when the entity moved, and also on every 60th tick even when
				// it stood still.
				boolean sendPosition = moved || this.tickCount % 60 == 0;
				boolean sendRotation = Math.abs(yaw - this.yawCompressed) >= 1 || Math.abs(pitch - this.pitchCompressed) >= 1;
				// On tick 0 no movement packet is built, except for projectiles.
				if (this.tickCount > 0 || this.entity instanceof ProjectileEntity) {
					long dx = EntityMovePacket.encode(delta.x);
					long dy = EntityMovePacket.encode(delta.y);
					long dz = EntityMovePacket.encode(delta.z);
					// A teleport replaces the relative move in four cases. One is an encoded delta
					// component outside the decoded min/max range, since the relative packets
					// narrow it to a short. The others are more than 400 updates since the last
					// teleport, a pending sync after riding, and a change in ground state.
					boolean outOfBounds = dx < (minBoundsBits ^ 0x3f4faf4899d63013L) || dx > (maxBoundsBits ^ 0x3f4faf4899d63013L) || dy < (minBoundsBits ^ 0x3f4faf4899d63013L) || dy > (maxBoundsBits ^ 0x3f4faf4899d63013L) || dz < (minBoundsBits ^ 0x3f4faf4899d63013L) || dz > (maxBoundsBits ^ 0x3f4faf4899d63013L);
					if (!outOfBounds && this.ticksWithoutMovement <= 400 && !this.needsSync && this.wasOnGround == this.entity.isOnGround()) {
						// Projectiles always get the combined packet, and so does an entity that
						// both moved and turned. If neither moved nor turned, movePacket stays null
						// and nothing is sent.
						if ((!sendPosition || !sendRotation) && !(this.entity instanceof ProjectileEntity)) {
							if (sendPosition) {
								movePacket = new EntityMovePacket.Move(this.entity.getId(), (short)dx, (short)dy, (short)dz, this.entity.isOnGround());
							} else if (sendRotation) {
								movePacket = new EntityMovePacket.Rotate(this.entity.getId(), (byte)yaw, (byte)pitch, this.entity.isOnGround());
							}
						} else {
							movePacket = new EntityMovePacket.MoveAndRotate(this.entity.getId(), (short)dx, (short)dy, (short)dz, (byte)yaw, (byte)pitch, this.entity.isOnGround());
						}
					} else {
						// A teleport resets the idle counter and records the new ground state, so
						// the next relative move compares against it.
						this.wasOnGround = this.entity.isOnGround();
						this.ticksWithoutMovement = 0;
						movePacket = new TeleportPacket(this.entity);
					}
				}

				// Velocity is sent only after tick 0. Here lastVelocity is (0.1, 0, 0) and the
				// entity stops at (0, 0, 0). The squared change is 0.01, and the second clause
				// sends that stop even if 0.01 is below the threshold, so clients never keep a
				// stale non-zero velocity.
				boolean sendVelocity = this.forceUpdate || Entity.isMotionDirty(this.entity) || this.entity instanceof LivingEntity && ((LivingEntity)this.entity).isGliding();
				if (sendVelocity && this.tickCount > 0) {
					Vec3 velocity = this.entity.getVelocity();
					double velocityChange = velocity.squaredDistanceTo(this.lastVelocity);
					if (velocityChange > Double.longBitsToDouble(epsilonBits ^ 0x3f4faf4899d63013L) || velocityChange > 0.0D && velocity.lengthSquared() == 0.0D) {
						this.lastVelocity = velocity;
						this.sender.accept(new VelocityPacket(this.entity.getId(), this.lastVelocity));
					}
				}

				// The velocity packet above is sent before the movement packet in the same tick.
				if (movePacket != null) {
					this.sender.accept(movePacket);
				}

				this.sendDirtyData();
				// Baselines move only when their category was chosen. On tick 0 sendPosition can
				// be true with no packet built, and the baseline still advances to the current
				// position.
				if (sendPosition) {
					this.updateTrackedPosition();
				}

				if (sendRotation) {
					this.yawCompressed = yaw;
					this.pitchCompressed = pitch;
				}

				this.needsSync = false;
			}

			// Head yaw is checked on every update, whether or not the entity is riding.
			int headYaw = AnimConstants.floor(this.entity.getHeadYaw() * Float.intBitsToFloat((int)(scaleMask ^ 0x3f4faf4899d63013L)) / Float.intBitsToFloat((int)(divisorMask ^ 0x3f4faf4899d63013L)));
			if (Math.abs(headYaw - this.headYawCompressed) >= 1) {
				this.sender.accept(new HeadRotationPacket(this.entity, (byte)headYaw));
				this.headYawCompressed = headYaw;
			}

			// Clearing the motion flag means the next update runs only on the interval or on dirty
			// data, unless something marks motion again.
			Entity.setMotionDirty(this.entity, false);
		}

		++this.tickCount;
		// A marked velocity is sent every tick, independent of the update block. It goes through
		// sendPacket, so a player entity also receives it.
		if (Entity.isVelocityMarked(this.entity)) {
			this.sendPacket(new VelocityPacket(this.entity));
			Entity.setVelocityMarked(this.entity, false);
		}

	}

	/**
	 * The entity is told it is no longer tracked before the player's client is asked to remove it.
	 */
	public void removePlayer(ServerPlayer player) {
		this.entity.onStopTrackedBy(player);
		player.connection.send(new RemoveEntitiesPacket(new int[]{this.entity.getId()}));
	}

	/**
	 * The spawn packets reach the player before onStartTrackedBy runs.
	 */
	public void addPlayer(ServerPlayer player) {
		this.sendInitialPackets(player.connection::send);
		this.entity.onStartTrackedBy(player);
	}

	/**
	 * Packets go out in a fixed order: spawn, tracked data, attributes, velocity, equipment,
	 * effects, passengers, vehicle and link. A removed entity only causes a warning; its packets
	 * are still built and sent.
	 */
	public void sendInitialPackets(Consumer<Packet<?>> consumer) {
		if (this.entity.isRemoved()) {
			LOGGER.warn("Fetching packet for removed entity {}", this.entity);
		}

		Packet<?> packet = this.entity.createSpawnPacket();
		// The head yaw baseline and lastVelocity are shared instance fields. Each player added
		// resets them to the entity's current values.
		this.headYawCompressed = AnimConstants.floor(this.entity.getHeadYaw() * Float.intBitsToFloat((int)(yawMask ^ 0xf7a10b3842d2823L)) / Float.intBitsToFloat((int)(pitchMask ^ 0xf7a10b3842d2823L)));
		consumer.accept(packet);
		if (!this.entity.getDataTracker().isEmpty()) {
			consumer.accept(new EntityDataPacket(this.entity.getId(), this.entity.getDataTracker(), true));
		}

		boolean sendVelocity = this.forceUpdate;
		if (this.entity instanceof LivingEntity) {
			Collection collection = ((LivingEntity)this.entity).getAttributes().getTrackedAttributes();
			if (!collection.isEmpty()) {
				consumer.accept(new AttributesPacket(this.entity.getId(), collection));
			}

			if (((LivingEntity)this.entity).isGliding()) {
				sendVelocity = true;
			}
		}

		this.lastVelocity = this.entity.getVelocity();
		// Velocity is withheld when the spawn packet is a MobSpawnPacket. Otherwise it is sent
		// only with forceUpdate or while a living entity is gliding.
		if (sendVelocity && !(packet instanceof MobSpawnPacket)) {
			consumer.accept(new VelocityPacket(this.entity.getId(), this.lastVelocity));
		}

		if (this.entity instanceof LivingEntity) {
			List<Pair<EquipmentSlot, ItemStack>> list = Lists.newArrayList();

			for(EquipmentSlot slot : EquipmentSlot.values()) {
				ItemStack stack = ((LivingEntity)this.entity).getEquippedStack(slot);
				if (!stack.isEmpty()) {
					// Only non-empty slots are listed, each as a copy of its stack. No equipment
					// packet is sent if every slot is empty.
					list.add(Pair.of(slot, stack.copy()));
				}
			}

			if (!list.isEmpty()) {
				consumer.accept(new EquipmentPacket(this.entity.getId(), list));
			}
		}

		if (this.entity instanceof LivingEntity) {
			for(StatusEffectInstance effect : ((LivingEntity)this.entity).getStatusEffects()) {
				consumer.accept(new EntityEffectPacket(this.entity.getId(), effect));
			}
		}

		if (!this.entity.getPassengers().isEmpty()) {
			consumer.accept(new PassengersPacket(this.entity));
		}

		if (this.entity.hasVehicle()) {
			consumer.accept(new PassengersPacket(this.entity.getVehicle()));
		}

		if (this.entity instanceof LinkedEntity) {
			LinkedEntity linked = (LinkedEntity)this.entity;
			if (linked.isLinked()) {
				consumer.accept(new EntityLinkPacket(linked, linked.getLinkTarget()));
			}
		}

	}

	/**
	 * Sends tracked data only when it is dirty, and living entities' dirty attributes only when
	 * there are some. Both go through sendPacket. The returned attribute set is cleared afterwards
	 * whether or not anything was sent.
	 */
	private void sendDirtyData() {
		DataTracker dataTracker = this.entity.getDataTracker();
		if (dataTracker.isDirty()) {
			this.sendPacket(new EntityDataPacket(this.entity.getId(), dataTracker, false));
		}

		if (this.entity instanceof LivingEntity) {
			Set attributes = ((LivingEntity)this.entity).getAttributes().getDirtyAttributes();
			if (!attributes.isEmpty()) {
				this.sendPacket(new AttributesPacket(this.entity.getId(), attributes));
			}

			attributes.clear();
		}

	}

	/**
	 * Stores the coordinates in the same encoding as the move deltas, so tick measures movement
	 * against exactly what was encoded.
	 */
	private void updateTrackedPosition() {
		this.encodedPosX = EntityMovePacket.encode(this.entity.getX());
		this.encodedPosY = EntityMovePacket.encode(this.entity.getY());
		this.encodedPosZ = EntityMovePacket.encode(this.entity.getZ());
	}

	public Vec3 getTrackedPosition() {
		return EntityMovePacket.decode(this.encodedPosX, this.encodedPosY, this.encodedPosZ);
	}

	/**
	 * Besides the normal sender, a player entity gets the packet on its own connection. Packets
	 * sent directly through sender in tick skip that second path.
	 */
	private void sendPacket(Packet<?> packet) {
		this.sender.accept(packet);
		if (this.entity instanceof ServerPlayer) {
			((ServerPlayer)this.entity).connection.send(packet);
		}

	}
}
