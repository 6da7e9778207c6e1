// Stand-in for Minecraft 1.20.1's Level: blocks, block entities, chunks, entities and ticking.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.nbt.*;
import net.minecraft.server.*;
import net.minecraft.server.level.*;
import net.minecraft.util.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.item.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.storage.loot.*;
import net.minecraft.world.level.storage.loot.parameters.*;
import net.minecraft.world.phys.*;
import net.minecraftforge.common.*;
import net.minecraftforge.event.level.*;
import net.minecraft.sounds.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;

public class Level implements BlockGetter {
    public final boolean f_46443_;
    public final RandomSource f_46441_;
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    /** Unloaded chunks (x, z) with the saved data of their block entities. */
    private final Map<List<Integer>, Map<BlockPos, CompoundTag>> unloaded = new HashMap<>();
    private final List<Entity> entities = new ArrayList<>();
    private final ChunkSource chunks = new ChunkSource(this);
    private long gameTime;

    protected Level(boolean clientSide, long seed) {
        f_46443_ = clientSide;
        f_46441_ = RandomSource.create(seed);
    }

    public boolean m_5776_() { return f_46443_; }
    public long m_46467_() { return gameTime; }
    public MinecraftServer getServer() { return null; }
    public ChunkSource m_7726_() { return chunks; }

    public boolean isChunkLoaded(int cx, int cz) { return !unloaded.containsKey(List.of(cx, cz)); }
    public boolean m_46805_(BlockPos pos) { return isChunkLoaded(pos.m_123341_() >> 4, pos.m_123343_() >> 4); }

    /**
     * There is no build height limit here: any position holds its stored state or air, whereas
     * Minecraft gives void air outside the world's height.
     */
    @Override public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.f_50016_.m_49966_()); }
    @Override public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46859_(BlockPos pos) { return m_8055_(pos).isAir(); }

    public Map<BlockPos, BlockEntity> blockEntities(int cx, int cz) {
        Map<BlockPos, BlockEntity> found = new LinkedHashMap<>();
        blockEntities.forEach((pos, entity) -> {
            if (pos.m_123341_() >> 4 == cx && pos.m_123343_() >> 4 == cz) found.put(pos, entity);
        });
        return found;
    }

    public boolean m_46597_(BlockPos pos, BlockState state) { return m_7731_(pos, state, 3); }

    /**
     * flags is ignored, so no neighbour updates or shape updates happen and nothing goes to
     * clients, unlike Minecraft.
     */
    public boolean m_7731_(BlockPos pos, BlockState state, int flags) {
        pos = pos.m_7949_();
        BlockState old = m_8055_(pos);
        if (!m_46805_(pos) || old.equals(state))
            return false;
        if (state.isAir()) blocks.remove(pos);
        else blocks.put(pos, state);
        // Called on client levels too; Minecraft calls it only on the server.
        old.m_60734_().m_6810_(old, this, pos, state, false);
        BlockEntity entity = blockEntities.get(pos);
        if (entity != null && (!old.m_60713_(state.m_60734_()) || entity.m_58901_())) {
            blockEntities.remove(pos);
            entity.setRemoved();
            entity = null;
        }
        if (entity != null)
            entity.setBlockState(state);
        else if (state.m_60734_() instanceof EntityBlock block && (entity = block.m_142194_(pos, state)) != null)
            addBlockEntity(entity);
        return true;
    }

    private void addBlockEntity(BlockEntity entity) {
        entity.setLevel(this);
        blockEntities.put(entity.m_58899_(), entity);
        entity.onLoad();
    }

    /**
     * No break effect event is sent here, unlike Minecraft.
     */
    public boolean destroyBlock(BlockPos pos, boolean drop) {
        BlockState state = m_8055_(pos);
        if (state.isAir() || !m_46805_(pos))
            return false;
        if (drop && this instanceof ServerLevel server) {
            LootParams.Builder params = new LootParams.Builder(server).withParameter(LootContextParams.f_81462_, m_7702_(pos));
            for (ItemStack stack : state.m_60734_().m_49635_(state, params))
                if (!stack.m_41619_())
                    m_7967_(new ItemEntity(this, pos.m_123341_() + .5, pos.m_123342_() + .5, pos.m_123343_() + .5, stack));
        }
        // Always leaves air, while Minecraft leaves the block's fluid, such as water from a
        // waterlogged block.
        return m_7731_(pos, Blocks.f_50016_.m_49966_(), 3);
    }

    /** Host: saves and drops the chunk's block entities (reloaded as new ones). */
    public void unloadChunk(int cx, int cz) {
        if (!isChunkLoaded(cx, cz))
            return;
        Map<BlockPos, CompoundTag> saved = new LinkedHashMap<>();
        blockEntities(cx, cz).forEach((pos, entity) -> {
            saved.put(pos, entity.m_187482_());
            blockEntities.remove(pos);
            entity.setRemoved();
        });
        unloaded.put(List.of(cx, cz), saved);
    }

    public void loadChunk(int cx, int cz) {
        Map<BlockPos, CompoundTag> saved = unloaded.remove(List.of(cx, cz));
        if (saved == null)
            return;
        saved.forEach((pos, tag) -> {
            BlockState state = m_8055_(pos);
            BlockEntity entity = state.m_60734_() instanceof EntityBlock block ? block.m_142194_(pos, state) : null;
            if (entity != null) {
                entity.loadSaved(tag);
                addBlockEntity(entity);
            }
        });
        MinecraftForge.EVENT_BUS.post(new ChunkEvent.Load(this, m_7726_().m_7131_(cx, cz)));
    }

    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        // Client levels never run block-entity tickers here; Minecraft runs them on both sides,
        // using whichever ticker the block returns.
        if (!f_46443_)
            for (BlockEntity entity : new ArrayList<>(blockEntities.values())) {
                BlockState state = entity.m_58900_();
                if (entity.m_58901_() || !(state.m_60734_() instanceof EntityBlock block))
                    continue;
                BlockEntityTicker<BlockEntity> ticker = block.m_142354_(this, state, (BlockEntityType<BlockEntity>) entity.getType());
                if (ticker != null)
                    ticker.tick(this, entity.m_58899_(), state, entity);
            }
        for (Entity entity : new ArrayList<>(entities))
            if (!entity.isRemoved())
                entity.tick();
        entities.removeIf(Entity::isRemoved);
    }

    public boolean m_7967_(Entity entity) {
        if (entity.isRemoved() || entities.contains(entity))
            return false;
        return entities.add(entity);
    }

    public List<Entity> entities() { return Collections.unmodifiableList(entities); }

    public Entity getEntity(UUID id) {
        return entities.stream().filter(e -> !e.isRemoved() && e.m_20148_().equals(id)).findFirst().orElse(null);
    }

    /**
     * Spectators are included here; Minecraft's two-argument form leaves them out.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        return entities.stream().filter(e -> type.isInstance(e) && !e.isRemoved() && e.m_20191_().intersects(box)).map(type::cast).toList();
    }

    /**
     * Only block shapes are checked; Minecraft also counts the world border and hard-collision
     * entities.
     */
    public boolean m_45786_(Entity entity) {
        AABB box = entity.m_20191_();
        ClipContext collider = new ClipContext(null, null, ClipContext.Block.COLLIDER, ClipContext.Fluid.NONE, entity);
        for (int x = (int) Math.floor(box.minX); x <= box.maxX; x++)
            for (int y = (int) Math.floor(box.minY); y <= box.maxY; y++)
                for (int z = (int) Math.floor(box.minZ); z <= box.maxZ; z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    for (AABB part : collider.m_45694_(m_8055_(pos), this, pos).boxes())
                        if (part.move(x, y, z).intersects(box))
                            return false;
                }
        return true;
    }

    public boolean m_276867_(BlockPos pos) {
        return Arrays.stream(Direction.values()).anyMatch(d -> m_8055_(pos.m_121945_(d)).m_60734_().isSignalSource());
    }

    public boolean m_7966_(Player player, BlockPos pos) { return true; }
    public void m_7260_(BlockPos pos, BlockState oldState, BlockState newState, int flags) {}
    public void m_46796_(int event, BlockPos pos, int data) {}
    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}
