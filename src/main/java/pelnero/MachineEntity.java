/*
 * One block entity type serves every machine kind, and it reads the kind from the block it sits
 * in, so each method branches on kind() instead of the class varying. The server-side tick
 * dispatches by kind. The engine burns one stored essentia at a time into an energy buffer and
 * pushes that energy upward. The fertilizer draws aqua and herba from nearby jars to water
 * farmland and grow plants. The flux kind cleans up flux blocks and collects vitium, which it
 * alone gives out. The healing and fire kinds use sano and ignis to heal players or shoot
 * monsters, and the watchful kind only holds a forced chunk while active. All kinds share the
 * stored aspect pool, the ticks counter that paces each job, and the NBT save and load pair.
 */
package pelnero;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.FarmBlock;
import net.minecraft.world.level.block.FlowerBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.world.phys.shapes.Shapes;
import net.minecraft.world.phys.shapes.VoxelShape;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ForgeCapabilities;
import net.minecraftforge.common.util.LazyOptional;
import net.minecraftforge.common.world.ForgeChunkManager;
import net.minecraftforge.energy.IEnergyStorage;

import tc4revival.aspect.Aspect;
import tc4revival.aspect.AspectAmounts;
import tc4revival.aspect.AspectNbt;
import tc4revival.aspect.TCAspects;
import tc4revival.content.EssentiaPhialItem;
import tc4revival.content.EssentiaTransport;
import tc4revival.content.RevealedAspectContainer;
import tc4revival.content.TCArcane;
import tc4revival.content.TCItems;
import tc4revival.network.FocusEffectPacket;

import thaumcraft.api.aspects.IEssentiaStorage;

public class MachineEntity extends SyncedEntity implements EssentiaTransport, IEssentiaStorage, RevealedAspectContainer {
    /**
     * Fixed table from aspect tag to a fuel value, with potentia highest at 8; the engine's burn
     * logic reads its values from ATConfig.fuels() instead.
     */
    public static final Map<String, Integer> FUELS = Map.of("ignis", 4, "terra", 2, "aer", 2, "aqua", 2, "ordo", 4,
            "perditio", 2, "arbor", 1, "herba", 1, "metallum", 1, "potentia", 8);
    /**
     * Single essentia pool for every kind, capped per aspect by capacity(); engine, healing, fire
     * and fertilizer spend from it, and flux fills it.
     */
    private AspectAmounts stored = new AspectAmounts();
    private final EssentiaAccess jars = new EssentiaAccess();
    /**
     * ticket mirrors whether this machine currently forces its chunk, so updateTicket calls the
     * chunk manager only when the wanted state changes.
     */
    private boolean active, ticket;
    /**
     * ticks paces every job by modulo. cursor walks the fertilizer grid. herbaHalf banks growth
     * steps. energy is the engine buffer. burnEnergy and burnValue describe the essentia now
     * burning. ammo is the shots left from one ignis, and idleTicks is the time spent without a
     * target.
     */
    private int ticks, cursor, herbaHalf, energy, burnEnergy, burnValue, ammo, idleTicks;
    /**
     * Sentry target kept by UUID and looked up again on every firing run, so a despawned or
     * replaced entity simply resolves to nothing.
     */
    private UUID target;
    /**
     * Callbacks run once and discarded in invalidateCaps, so a registrant must add itself again
     * after caps are revived.
     */
    private final List<Runnable> peripheralInvalidations = new ArrayList<>();
    public void addPeripheralInvalidation(Runnable callback) {
        peripheralInvalidations.add(callback);
    }
    private LazyOptional<IEnergyStorage> energyCap = createEnergyCap();

    /**
     * Extract-only energy view of the shared buffer: receiving always returns 0. One extraction is
     * capped by ATConfig.output(); with energy 500, output 200 and a request of 1000, it yields
     * 200 and leaves 300.
     */
    private LazyOptional<IEnergyStorage> createEnergyCap() {
        return LazyOptional.of(() -> new IEnergyStorage() {
            @Override
            public int receiveEnergy(int max, boolean simulate) {
                return 0;
            }

            @Override
            public int extractEnergy(int max, boolean simulate) {
                int extracted = Math.min(Math.max(0, max), Math.min(energy, ATConfig.output()));
                if (!simulate && extracted > 0) {
                    energy -= extracted;
                    m_6596_();
                }
                return extracted;
            }

            @Override
            public int getEnergyStored() {
                return energy;
            }

            @Override
            public int getMaxEnergyStored() {
                return ATConfig.storage();
            }

            @Override
            public boolean canExtract() {
                return true;
            }

            @Override
            public boolean canReceive() {
                return false;
            }
        });
    }

    public MachineEntity(BlockPos pos, BlockState state) {
        super(PelneRo.MACHINE_ENTITY.get(), pos, state);
    }

    public MachineBlock.Kind kind() {
        return ((MachineBlock) m_58900_().m_60734_()).kind;
    }

    public boolean active() {
        return active;
    }

    public int energy() {
        return energy;
    }

    public int remainingFuelEnergy() {
        return burnEnergy;
    }

    /**
     * Only watchful, healing and fire kinds can be toggled. A real change clears ammo, target and
     * idle time, so a re-enabled sentry must spend fresh ignis before it fires.
     */
    public void setActive(boolean value) {
        if (kind() != MachineBlock.Kind.WATCHFUL && kind() != MachineBlock.Kind.HEALING
                && kind() != MachineBlock.Kind.FIRE)
            return;
        if (active == value)
            return;
        active = value;
        ammo = 0;
        target = null;
        idleTicks = 0;
        sync();
        if (kind() == MachineBlock.Kind.WATCHFUL)
            updateTicket();
    }

    /**
     * Chunk coordinates come from an arithmetic shift by 4, which floors, so x = -1 maps to chunk
     * -1 and not 0; the force is wanted only while active and the microlith feature is enabled.
     */
    private void updateTicket() {
        if (!(f_58857_ instanceof ServerLevel server))
            return;
        boolean want = active && ATConfig.enabled("microlith");
        if (want != ticket) {
            ForgeChunkManager.forceChunk(server, "pelnero", f_58858_, f_58858_.m_123341_() >> 4, f_58858_.m_123343_() >> 4, want, true);
            ticket = want;
        }
    }

    /**
     * Unforces regardless of the current flag, so it can be called whenever the machine goes away.
     */
    public void releaseTicket() {
        if (!(f_58857_ instanceof ServerLevel server))
            return;
        ForgeChunkManager.forceChunk(server, "pelnero", f_58858_, f_58858_.m_123341_() >> 4, f_58858_.m_123343_() >> 4, false, true);
        ticket = false;
    }

    @Override
    public void onLoad() {
        super.onLoad();
        // ticket is not saved and starts false after loading, so an active watchful machine asks
        // for the force again here.
        if (kind() == MachineBlock.Kind.WATCHFUL && active)
            updateTicket();
    }

    /**
     * Aspect tags each kind will hold; an empty list makes connectable() false, and the engine
     * list is sorted so its suction rotation keeps a stable order.
     */
    private List<String> accepted() {
        return switch (kind()) {
            case FERTILIZER -> List.of("aqua", "herba");
            case ENGINE -> ATConfig.fuels().keySet().stream().sorted().toList();
            case HEALING -> List.of("sano");
            case FIRE -> List.of("ignis");
            case FLUX -> List.of("vitium");
            default -> List.of();
        };
    }

    public AspectAmounts contents() {
        return stored.copy();
    }

    public AspectAmounts revealedAspects() {
        return contents();
    }

    public int totalCapacity() {
        return kind() == MachineBlock.Kind.FERTILIZER ? 128 : 64;
    }

    /**
     * Each accepted aspect may hold up to 64, and any other aspect or a null one gets 0, which
     * makes insert refuse it.
     */
    public int capacity(Aspect aspect) {
        return aspect != null && accepted().contains(aspect.tag()) ? 64 : 0;
    }

    /**
     * Inserts up to the room left for that aspect: with 60 stored and 10 offered, 4 are added.
     * Flux never accepts input, and an engine holding one aspect refuses any other, so it burns a
     * single type at a time.
     */
    public int insert(Aspect aspect, int amount, boolean simulate) {
        if (amount < 0)
            throw new IllegalArgumentException("Negative essentia");
        if (aspect == null || kind() == MachineBlock.Kind.FLUX || capacity(aspect) == 0)
            return 0;
        if (kind() == MachineBlock.Kind.ENGINE && !stored.isEmpty() && stored.amount(aspect) == 0)
            return 0;
        int added = Math.min(amount, Math.max(0, capacity(aspect) - stored.amount(aspect)));
        if (!simulate && added > 0) {
            stored.add(aspect, added);
            sync();
        }
        return added;
    }

    @Override
    public int extract(Aspect aspect, int amount, boolean simulate) {
        if (amount < 0)
            throw new IllegalArgumentException("Negative essentia");
        if (kind() != MachineBlock.Kind.FLUX)
            return 0;
        int taken = Math.min(amount, stored.amount(aspect));
        if (!simulate && taken > 0) {
            stored.remove(aspect, taken);
            sync();
        }
        return taken;
    }

    /**
     * An empty phial is filled with 8 from the machine, and a single-aspect phial is emptied into
     * it; the move is all or nothing, checked by simulation first. An empty phial on a flux
     * machine targets vitium, since it has no aspect of its own.
     */
    public boolean phial(Player player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (!(stack.m_41720_() instanceof EssentiaPhialItem item))
            return false;
        AspectAmounts values = item.storedAspects(stack);
        Aspect aspect = values.size() == 1 ? values.aspects().get(0)
                : kind() == MachineBlock.Kind.FLUX ? TCAspects.catalog().require("vitium") : null;
        boolean fill = values.isEmpty();
        if (aspect == null || (fill ? extract(aspect, 8, true) : insert(aspect, 8, true)) != 8)
            return false;
        // When f_46443_ is set, the call reports success after the simulated check and changes
        // nothing.
        if (f_58857_.f_46443_)
            return true;
        if (fill)
            extract(aspect, 8, false);
        else
            insert(aspect, 8, false);
        stack.m_41774_(1);
        ItemStack returned = fill ? EssentiaPhialItem.filled(aspect) : new ItemStack(TCItems.EMPTY_PHIAL.get());
        // The returned phial goes to the inventory if it fits and is dropped otherwise.
        if (!player.m_150109_().m_36054_(returned))
            player.m_36176_(returned, false);
        player.f_36096_.m_38946_();
        return true;
    }

    /**
     * Tubes may attach on any side but the top, and never to the fertilizer, which pulls from jars
     * instead.
     */
    public boolean connectable(Direction side) {
        return side != null && side != Direction.UP && !accepted().isEmpty() && kind() != MachineBlock.Kind.FERTILIZER;
    }

    public boolean canInput(Direction side) {
        return connectable(side) && kind() != MachineBlock.Kind.FLUX;
    }

    @Override
    public boolean canOutput(Direction side) {
        return connectable(side) && kind() == MachineBlock.Kind.FLUX;
    }

    /**
     * A non-empty engine always asks for the aspect it already holds, since insert would refuse
     * any other.
     */
    public Aspect suctionType(Direction side) {
        List<String> possible = accepted();
        if (possible.isEmpty())
            return null;
        if (kind() == MachineBlock.Kind.ENGINE && !stored.isEmpty())
            return stored.aspects().get(0);
        // Rotates through the accepted aspects every 100 ticks
        return TCAspects.catalog().require(possible.get(Math.floorMod(ticks / 100, possible.size())));
    }

    /**
     * Suction is all or nothing: 128 if at least one unit of the current type would fit, otherwise
     * 0.
     */
    public int suction(Direction side) {
        Aspect aspect = suctionType(side);
        return canInput(side) && aspect != null && insert(aspect, 1, true) > 0 ? 128 : 0;
    }

    public int minimumSuction() {
        return 128;
    }

    @Override
    public Aspect essentiaType(Direction side) {
        // The flux kind reports and gives out only the first stored aspect.
        return stored.isEmpty() ? null : stored.aspects().get(0);
    }

    @Override
    public int essentiaAmount(Direction side) {
        Aspect aspect = essentiaType(side);
        return aspect == null ? 0 : stored.amount(aspect);
    }

    @Override
    public int takeEssentia(Aspect aspect, int count, Direction side) {
        return canOutput(side) ? extract(aspect, count, false) : 0;
    }

    public int addEssentia(Aspect aspect, int count, Direction side) {
        return canInput(side) ? insert(aspect, count, false) : 0;
    }

    public boolean renderExtendedTube() {
        return kind().microlith();
    }

    /**
     * Moves at most one essentia per call, from the first input side whose loaded neighbour can
     * supply an aspect that fits. It checks type, room and amount before taking, so the only step
     * that changes the tube is the final take.
     */
    private void pullTubes() {
        for (Direction direction : Direction.values()) {
            if (!canInput(direction))
                continue;
            BlockPos p = f_58858_.m_121945_(direction);
            if (!f_58857_.m_46805_(p) || !(f_58857_.m_7702_(p) instanceof EssentiaTransport tube)
                    || !tube.canOutput(direction.m_122424_()))
                continue;
            Aspect aspect = tube.essentiaType(direction.m_122424_());
            if (aspect == null || insert(aspect, 1, true) != 1
                    || tube.essentiaAmount(direction.m_122424_()) < 1
                    || tube.takeEssentia(aspect, 1, direction.m_122424_()) != 1)
                continue;
            insert(aspect, 1, false);
            return;
        }
    }

    /**
     * Runs on the server only. Watchful machines just keep their ticket in step, and every other
     * kind stops unless its feature is enabled in the config.
     */
    public void tick() {
        if (!(f_58857_ instanceof ServerLevel server))
            return;
        ticks++;
        if (kind() == MachineBlock.Kind.WATCHFUL) {
            updateTicket();
            return;
        }
        if (!ATConfig.enabled(kind().feature))
            return;
        if (kind() == MachineBlock.Kind.ENGINE) {
            // Without tube transport the engine pulls from jars every second tick, taking one
            // essentia of the first accepted aspect that fits.
            if (ATConfig.tubes())
                pullTubes();
            else if (ticks % 2 == 0)
                for (String tag : accepted()) {
                    Aspect aspect = TCAspects.catalog().require(tag);
                    if (insert(aspect, 1, true) == 1 && jars.take(server, f_58858_, aspect, 20, 2) == 1) {
                        insert(aspect, 1, false);
                        break;
                    }
                }
            engine(server);
            return;
        }
        if (kind() == MachineBlock.Kind.FERTILIZER) {
            fertilize(server);
            return;
        }
        if (kind() == MachineBlock.Kind.FLUX) {
            flux(server);
            return;
        }
        // Healing and fire machines keep filling from tubes even while inactive, so they are
        // stocked when switched on.
        if (kind() == MachineBlock.Kind.HEALING || kind() == MachineBlock.Kind.FIRE)
            pullTubes();
        if (!active)
            return;
        // Every 41 ticks, one sano heals one point on the first living, hurt player in the box
        // grown by 5, and then stops; other players wait for the next run.
        if (kind() == MachineBlock.Kind.HEALING && ticks % 41 == 0) {
            Aspect aspect = TCAspects.catalog().require("sano");
            if (stored.amount(aspect) == 0)
                return;
            for (Player p : server.m_45976_(Player.class, new AABB(f_58858_).m_82400_(5))) {
                if (p.m_6084_() && p.m_21223_() < p.m_21233_()) {
                    p.m_5634_(1);
                    stored.remove(aspect, 1);
                    sync();
                    FocusEffectPacket.nodeZap(server, f_58858_.m_252807_(), p.m_20182_().m_82520_(0, 1, 0));
                    break;
                }
            }
        }
        if (kind() == MachineBlock.Kind.FIRE)
            sentry(server);
    }

    /**
     * A new unit is burned only when the previous one is spent, essentia is stored and the buffer
     * has room. Its energy is the fuel value times energyPerValue, clamped to int; a value of 4 at
     * 1000 per value gives 4000.
     */
    private void engine(ServerLevel server) {
        if (burnEnergy == 0 && !stored.isEmpty() && energy < ATConfig.storage()) {
            Aspect aspect = stored.aspects().get(0);
            burnValue = ATConfig.fuels().getOrDefault(aspect.tag(), 0);
            if (burnValue > 0) {
                stored.remove(aspect, 1);
                burnEnergy = (int) Math.min(Integer.MAX_VALUE, (long) burnValue * ATConfig.energyPerValue());
                m_6596_();
            }
        }
        // The per-tick transfer is limited by the remaining burn, by output times burn value, and
        // by free space. With 4000 left, output 100, value 4 and only 200 free, it moves 200.
        int moved = (int) Math.min(burnEnergy, Math.min((long) ATConfig.output() * burnValue, Math.max(0, ATConfig.storage() - energy)));
        if (moved > 0) {
            energy += moved;
            burnEnergy -= moved;
            m_6596_();
        }
        BlockEntity above = server.m_7702_(f_58858_.m_7494_());
        // Energy is pushed to the block above only when server.m_276867_ holds for this position.
        // The accepted amount is clamped to what was offered, so a receiver reporting more or a
        // negative amount cannot push energy outside its range.
        if (server.m_276867_(f_58858_) && energy > 0 && above != null)
            above.getCapability(ForgeCapabilities.ENERGY, Direction.DOWN).ifPresent(cap -> {
                int offered = Math.min(energy, ATConfig.output());
                int taken = Math.max(0, Math.min(offered, cap.receiveEnergy(offered, false)));
                if (taken > 0) {
                    energy -= taken;
                    m_6596_();
                }
            });
        // Sync and smoke happen only once every 20 ticks while the engine is busy, which keeps
        // network updates sparse.
        if (ticks % 20 == 0 && (moved > 0 || energy > 0)) {
            sync();
            server.m_8767_(ParticleTypes.f_175830_, f_58858_.m_123341_() + 0.5, f_58858_.m_123342_() + 0.8, f_58858_.m_123343_() + 0.5, 3, 0.25, 0.3, 0.25, 0.02);
        }
    }

    /**
     * Runs every second tick and first tops up aqua and herba by one each from jars while that
     * aspect is below 64.
     */
    private void fertilize(ServerLevel server) {
        if (ticks % 2 != 0)
            return;
        for (String tag : List.of("aqua", "herba")) {
            Aspect aspect = TCAspects.catalog().require(tag);
            if (stored.amount(aspect) < 64 && jars.take(server, f_58858_, aspect, 16, 2) == 1) {
                stored.add(aspect, 1);
                sync();
            }
        }
        // Each herba essentia is worth two growth steps
        Aspect herba = TCAspects.catalog().require("herba");
        // With herbaHalf at 1 it rises to 3, so the bank never holds more than 3 steps.
        if (herbaHalf < 2 && stored.amount(herba) > 0) {
            stored.remove(herba, 1);
            herbaHalf += 2;
            m_6596_();
        }
        // Visits one block of the 17x17 area around the machine per run
        int index = cursor++ % 289;
        // The index maps to x and z offsets on the machine's own y level: 0 gives (-8, -8), 144
        // the machine's own column, and 288 gives (8, 8).
        BlockPos p = f_58858_.m_7918_(index / 17 - 8, 0, index % 17 - 8);
        if (!server.m_46805_(p))
            return;
        BlockState state = server.m_8055_(p);
        // Farmland is handled first and ends the visit, so watering a block never spends herba.
        // Each watering spends one aqua; with none stored the farmland stays as it is.
        Aspect aqua = TCAspects.catalog().require("aqua");
        // Only moisture 0 to 4 qualifies, and each visit raises it by exactly one.
        if (state.m_60734_() instanceof FarmBlock && state.m_61143_(FarmBlock.f_53243_) <= 4 && stored.amount(aqua) > 0) {
            stored.remove(aqua, 1);
            m_6596_();
            server.m_7731_(p, state.m_61124_(FarmBlock.f_53243_, state.m_61143_(FarmBlock.f_53243_) + 1), 3);
            return;
        }
        if (herbaHalf < 1)
            return;
        // Growth is applied only after the block reports that it is valid and succeeds, so a step
        // is spent only on an actual growth.
        if (state.m_60734_() instanceof BonemealableBlock crop && crop.m_7370_(server, p, state, false) && crop.m_214167_(server, server.f_46441_, p, state)) {
            crop.m_214148_(server, server.f_46441_, p, state);
            herbaHalf--;
            m_6596_();
            server.m_46796_(1505, p, 0);
        } else if (state.m_60734_() instanceof FlowerBlock && server.f_46441_.m_188503_(100) < 30) {
            BlockPos target = p.m_121945_(Direction.Plane.HORIZONTAL.m_235690_(server.f_46441_));
            if (server.m_46859_(target) && state.m_60710_(server, target)) {
                server.m_7731_(target, state, 3);
                herbaHalf--;
                m_6596_();
            }
        }
    }

    /**
     * Every 20 ticks it scans the offsets -12 to 11 on each axis and changes at most one block per
     * run. Goo becomes gas first; on runs where ticks is a multiple of 60, the first gas found is
     * removed instead.
     */
    private void flux(ServerLevel server) {
        if (ticks % 20 != 0)
            return;
        for (int x = -12; x < 12; x++)
            for (int y = -12; y < 12; y++)
                for (int z = -12; z < 12; z++) {
                    BlockPos p = f_58858_.m_7918_(x, y, z);
                    if (!server.m_46805_(p))
                        continue;
                    BlockState state = server.m_8055_(p);
                    if (state.m_60713_(TCArcane.FLUX_GOO.get())) {
                        server.m_46597_(p, TCArcane.FLUX_GAS.get().m_49966_());
                        return;
                    }
                    if (ticks % 60 == 0 && state.m_60713_(TCArcane.FLUX_GAS.get())) {
                        server.m_46597_(p, Blocks.f_50016_.m_49966_());
                        Aspect taint = TCAspects.catalog().require("vitium");
                        // Rolls 0 to 15 out of 0 to 99 pass, a 16% chance of one vitium while
                        // below 64.
                        if (server.f_46441_.m_188503_(100) <= 15 && stored.amount(taint) < 64) {
                            stored.add(taint, 1);
                            sync();
                        }
                        FocusEffectPacket.nodeZap(server, p.m_252807_(), f_58858_.m_252807_());
                        return;
                    }
                }
    }

    /**
     * Runs every 10 ticks. The current target is kept while it is alive, within squared distance
     * 400 (20 blocks) and visible; otherwise the first visible monster in a box reaching 8 blocks
     * sideways and 4 vertically is chosen.
     */
    private void sentry(ServerLevel server) {
        if (ticks % 10 != 0)
            return;
        Monster mob = target == null ? null : server.m_8791_(target) instanceof Monster found ? found : null;
        Vec3 src = f_58858_.m_252807_().m_82520_(0, .4, 0);
        if (mob == null || !mob.m_6084_() || mob.m_20238_(src) > 400 || !visible(server, src, mob)) {
            target = null;
            for (Monster candidate : server.m_45976_(Monster.class, new AABB(f_58858_).m_82377_(8, 4, 8)))
                if (candidate.m_6084_() && visible(server, src, candidate)) {
                    mob = candidate;
                    target = mob.m_20148_();
                    break;
                }
            if (target == null) {
                // After 21 runs with no target, idleTicks reaches 210 and passes 200, so the
                // partly used ignis charge is dropped.
                idleTicks += 10;
                if (idleTicks > 200)
                    ammo = 0;
                return;
            }
        }
        idleTicks = 0;
        // One ignis buys 10 shots, taken only when the charge is empty.
        if (ammo == 0) {
            Aspect fire = TCAspects.catalog().require("ignis");
            if (stored.amount(fire) == 0)
                return;
            stored.remove(fire, 1);
            ammo = 10;
        }
        // The unit vector toward the target's box centre sets the spawn point 0.8 ahead, the speed
        // 0.6 and the acceleration fields at 0.1 per axis.
        Vec3 direction = mob.m_20191_().m_82399_().m_82546_(src).m_82541_();
        SentryFireball shot = new SentryFireball(PelneRo.SENTRY_FIREBALL.get(), server);
        shot.m_146884_(src.m_82549_(direction.m_82490_(.8)));
        shot.m_20256_(direction.m_82490_(.6));
        shot.f_36813_ = direction.f_82479_ * .1;
        shot.f_36814_ = direction.f_82480_ * .1;
        shot.f_36815_ = direction.f_82481_ * .1;
        // A shot counts against ammo only when the level accepts the entity.
        if (server.m_7967_(shot)) {
            ammo--;
            sync();
            server.m_46796_(1018, f_58858_, 0);
        }
    }

    // Line of sight that ignores the machine's own block
    private boolean visible(ServerLevel server, Vec3 src, Monster mob) {
        return server.m_45547_(new ClipContext(src, mob.m_20191_().m_82399_(), ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, mob) {
            @Override
            public VoxelShape m_45694_(BlockState state, BlockGetter world, BlockPos pos) {
                return pos.equals(f_58858_) ? Shapes.m_83040_() : super.m_45694_(state, world, pos);
            }
        }).m_6662_() == HitResult.Type.MISS;
    }

    @Override
    protected void m_183515_(CompoundTag tag) {
        super.m_183515_(tag);
        AspectNbt.write(tag, stored);
        tag.m_128379_("active", active);
        tag.m_128405_("energy", energy);
        tag.m_128405_("burnEnergy", burnEnergy);
        tag.m_128405_("burnValue", burnValue);
        tag.m_128405_("herbaHalf", herbaHalf);
        tag.m_128405_("cursor", cursor);
        tag.m_128405_("ammo", ammo);
    }

    @Override
    public void m_142466_(CompoundTag tag) {
        super.m_142466_(tag);
        // Every saved counter is clamped to at least 0 on load.
        stored = AspectNbt.read(tag, TCAspects.catalog()).amounts();
        active = tag.m_128471_("active");
        energy = Math.max(0, tag.m_128451_("energy"));
        burnEnergy = Math.max(0, tag.m_128451_("burnEnergy"));
        burnValue = Math.max(0, tag.m_128451_("burnValue"));
        herbaHalf = Math.max(0, tag.m_128451_("herbaHalf"));
        cursor = Math.max(0, tag.m_128451_("cursor"));
        ammo = Math.max(0, tag.m_128451_("ammo"));
    }

    @Override
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Only engines expose energy, and only to the top side or to side-less queries.
        if (kind() == MachineBlock.Kind.ENGINE && cap == ForgeCapabilities.ENERGY
                && (side == null || side == Direction.UP))
            return energyCap.cast();
        return super.getCapability(cap, side);
    }

    @Override
    public void invalidateCaps() {
        super.invalidateCaps();
        energyCap.invalidate();
        peripheralInvalidations.forEach(Runnable::run);
        peripheralInvalidations.clear();
    }

    @Override
    public void reviveCaps() {
        super.reviveCaps();
        // A LazyOptional stays dead once invalidated, so a fresh one is built on revival.
        energyCap = createEnergyCap();
    }
}
