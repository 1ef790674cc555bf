/*
 * Scoops a fluid source into an empty bucket (fluid is Fluids.EMPTY), or pours a filled bucket's
 * fluid where the player aims. use ray-casts from the player's view and checks permission on the
 * hit block and its face neighbour. It then hands an empty bucket to the block's BucketPickup and
 * a filled one to emptyContents. emptyContents places the fluid and calls playEmptySound on
 * success, and getEmptySuccessItem decides what the player holds afterwards.
 */
package app.render;

import javax.annotation.Nullable;

public class BucketItem extends Item implements DispensibleContainerItem {
	// the extinguish sound's volume and pitch are stored as XOR-masked float bits
	static {
		keyB = -7240088484058341259L;
		keyC = -7240088483171874082L;
		keyA = -7240088484063302472L;
	}

	public static volatile long keyA, keyC, keyB;

	private final Fluid fluid;

	public BucketItem(Fluid fluid, Item.Properties properties) {
		super(properties);
		this.fluid = fluid;
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		// An empty bucket's ray stops on source fluids so it can pick them up; a filled bucket's
		// ray ignores fluids and hits the block behind them.
		BlockHitResult hitResult = getPlayerPOVHitResult(level, player, this.fluid == Fluids.EMPTY ? ClipContext.Fluid.SOURCE_ONLY : ClipContext.Fluid.NONE);
		// Misses and any non-block hit return pass with the stack unchanged.
		if (hitResult.getType() == HitResult.Type.MISS) {
			return InteractionResultHolder.pass(stack);
		}
		else if (hitResult.getType() != HitResult.Type.BLOCK) {
			return InteractionResultHolder.pass(stack);
		}
		else {
			BlockPos pos = hitResult.getBlockPos();
			Direction direction = hitResult.getDirection();
			BlockPos relativePos = pos.relative(direction);
			// Both the clicked position and the neighbouring cell on the hit face must be usable
			// by this player.
			if (level.mayInteract(player, pos) && player.mayUseItemAt(relativePos, direction, stack)) {
				if (this.fluid == Fluids.EMPTY) {
					BlockState state = level.getBlockState(pos);
					if (state.getBlock() instanceof BucketPickup) {
						BucketPickup bucketPickup = (BucketPickup)state.getBlock();
						ItemStack pickedUp = bucketPickup.pickupBlock(level, pos, state);
						// An empty result means nothing was taken, so control falls through to
						// fail.
						if (!pickedUp.isEmpty()) {
							player.awardStat(Stats.ITEM_USED.get(this));
							bucketPickup.getPickupSound().ifPresent((sound) -> {
								player.playSound(sound, 1.0F, 1.0F);
							});
							level.gameEvent(player, GameEvent.FLUID_PICKUP, pos);
							ItemStack filled = ItemUtils.createFilledResult(stack, player, pickedUp);
							if (!level.isClientSide) {
								// The criteria trigger runs only on the server side, where the
								// player is cast to ServerPlayer.
								CriteriaTriggers.FILLED_BUCKET.trigger((ServerPlayer)player, pickedUp);
							}

							return InteractionResultHolder.sidedSuccess(filled, level.isClientSide());
						}
					}

					return InteractionResultHolder.fail(stack);
				}
				else {
					BlockState clickedState = level.getBlockState(pos);
					// Water goes into a clicked LiquidBlockContainer itself; everything else goes
					// into the adjacent cell on the hit face.
					BlockPos targetPos = clickedState.getBlock() instanceof LiquidBlockContainer && this.fluid == Fluids.WATER ? pos : relativePos;
					if (this.emptyContents(player, level, targetPos, hitResult)) {
						// checkExtraContent does nothing here, so any extra placement has to come
						// from an override.
						this.checkExtraContent(player, level, stack, targetPos);
						if (player instanceof ServerPlayer) CriteriaTriggers.PLACED_BLOCK.trigger((ServerPlayer)player, targetPos, stack);

						player.awardStat(Stats.ITEM_USED.get(this));
						return InteractionResultHolder.sidedSuccess(getEmptySuccessItem(stack, player), level.isClientSide());
					}
					else {
						return InteractionResultHolder.fail(stack);
					}
				}
			}
			else {
				return InteractionResultHolder.fail(stack);
			}
		}
	}

	public static ItemStack getEmptySuccessItem(ItemStack stack, Player player) {
		// Players with instabuild keep the same stack; everyone else gets a new empty bucket.
		return !Abilities.isInstabuild(player.getAbilities()) ? new ItemStack(Items.BUCKET) : stack;
	}

	@Override
	public void checkExtraContent(@Nullable Player player, Level level, ItemStack stack, BlockPos pos) {}

	@Override
	public boolean emptyContents(@Nullable Player player, Level level, BlockPos pos, @Nullable BlockHitResult hitResult) {
		// Only a FlowingFluid can be placed; any other fluid reports failure.
		if (!(this.fluid instanceof FlowingFluid)) {
			return false;
		}
		else {
			BlockState state = level.getBlockState(pos);
			Block block = state.getBlock();
			Material material = state.getMaterial();
			boolean replaceable = state.canBeReplaced(this.fluid);
			boolean placeable = state.isAir() || replaceable || block instanceof LiquidBlockContainer && ((LiquidBlockContainer)block).canPlaceLiquid(level, pos, state, this.fluid);
			if (!placeable) {
				// When the target cell cannot take the fluid, emptyContents retries once at the
				// cell beyond the hit face. It passes a null hit result, so the recursion stops
				// after one level.
				return hitResult != null && this.emptyContents(player, level, hitResult.getBlockPos().relative(hitResult.getDirection()), null);
			}
			else if (level.dimensionType().ultraWarm() && this.fluid.is(FluidTags.WATER)) {
				int x = pos.getX();
				int y = pos.getY();
				int z = pos.getZ();
				level.playSound(player, pos, SoundEvents.FIRE_EXTINGUISH, SoundSource.BLOCKS, Float.intBitsToFloat((int) (keyA ^ 0x9B8609E21A02ACB8L)), Float.intBitsToFloat((int) (keyC ^ 0x9B8609E21A02ACB8L)) + (level.random.nextFloat() - level.random.nextFloat()) * Float.intBitsToFloat((int) (keyB ^ 0x9B8609E21A02ACB8L)));

				for(int i = 0; i < 8; ++i) {
					level.addParticle(ParticleTypes.LARGE_SMOKE, x + Math.random(), y + Math.random(), z + Math.random(), 0.0D, 0.0D, 0.0D);
				}

				return true;
			}
			else if (block instanceof LiquidBlockContainer && this.fluid == Fluids.WATER) {
				((LiquidBlockContainer)block).placeLiquid(level, pos, state, ((FlowingFluid)this.fluid).getSource(false));
				this.playEmptySound(player, level, pos);
				return true;
			}
			else {
				// On the server, a replaceable non-liquid block is destroyed first, with drops, so
				// the fluid can take its place.
				if (!level.isClientSide && replaceable && !material.isLiquid()) level.destroyBlock(pos, true);

				// The pour fails only when setBlock reports no change and the existing fluid there
				// is not a source, so pouring into an existing source still succeeds.
				if (!level.setBlock(pos, this.fluid.defaultFluidState().createLegacyBlock(), 11) && !state.getFluidState().isSource()) {
					return false;
				}
				else {
					this.playEmptySound(player, level, pos);
					return true;
				}
			}
		}
	}

	protected void playEmptySound(@Nullable Player player, LevelAccessor level, BlockPos pos) {
		// Lava gets its own empty sound; a FLUID_PLACE game event is sent either way.
		level.playSound(player, pos, this.fluid.is(FluidTags.LAVA) ? SoundEvents.BUCKET_EMPTY_LAVA : SoundEvents.BUCKET_EMPTY, SoundSource.BLOCKS, 1.0F, 1.0F);
		level.gameEvent(player, GameEvent.FLUID_PLACE, pos);
	}
}
