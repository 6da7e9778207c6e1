// Stand-in host: the Thaumcraft port's blocks and block entity types, registered under thaumcraft:*.
package tc4revival.content;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;
import net.minecraft.core.*;
import net.minecraft.resources.*;
import net.minecraft.world.level.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraftforge.registries.*;

public final class TCArcane {
    /** Every block registered here, by path (TCItems gives each a BlockItem). */
    public static final Map<String, RegistryObject<Block>> ALL = new LinkedHashMap<>();

    public static final RegistryObject<Block> FLUX_GOO = block("flux_goo", new Block(props().m_60978_(0.1F)));
    public static final RegistryObject<Block> FLUX_GAS = block("flux_gas", new Block(props().m_60910_().m_60955_()));
    public static final RegistryObject<Block> ARCANE_PEDESTAL = block("arcane_pedestal", new Host(() -> TCArcane.PEDESTAL_ENTITY));
    public static final RegistryObject<Block> INFUSION_PILLAR = block("infusion_pillar", new Block(props().m_60978_(2F)));
    public static final RegistryObject<Block> INFUSION_PILLAR_TOP = block("infusion_pillar_top", new Block(props().m_60978_(2F)));
    public static final RegistryObject<Block> INFUSION_MATRIX = block("infusion_matrix", new Host(() -> TCArcane.MATRIX_ENTITY));
    public static final RegistryObject<Block> ESSENTIA_JAR = block("essentia_jar", new EssentiaJarBlock());
    public static final RegistryObject<Block> NODE_JAR = block("node_jar", new Host(() -> TCArcane.NODE_JAR_ENTITY));
    public static final RegistryObject<Block> AURA_NODE = block("aura_node", new Host(() -> TCArcane.AURA_NODE_ENTITY));
    private static final Block[] CANDLES = new Block[16];
    static {
        for (String name : new String[]{"obsidian_tile", "obsidian_totem", "arcane_stone", "arcane_stone_bricks",
                "thaumium_block", "arcane_wood"}) block(name, new Block(props().m_60978_(2F)));
        for (int color = 0; color < 16; color++) CANDLES[color] = block("candle_" + color, new Block(props().m_60910_())).get();
    }

    public static final BlockEntityType<EssentiaJarBlockEntity> JAR_ENTITY =
            type("essentia_jar", EssentiaJarBlockEntity::new, ESSENTIA_JAR.get());
    public static final BlockEntityType<ArcanePedestalBlockEntity> PEDESTAL_ENTITY =
            type("arcane_pedestal", ArcanePedestalBlockEntity::new, ARCANE_PEDESTAL.get());
    public static final BlockEntityType<InfusionMatrixBlockEntity> MATRIX_ENTITY =
            type("infusion_matrix", InfusionMatrixBlockEntity::new, INFUSION_MATRIX.get());
    public static final BlockEntityType<NodeJarBlockEntity> NODE_JAR_ENTITY =
            type("node_jar", NodeJarBlockEntity::new, NODE_JAR.get());
    public static final BlockEntityType<AuraNodeBlockEntity> AURA_NODE_ENTITY =
            type("aura_node", AuraNodeBlockEntity::new, AURA_NODE.get());

    /** Candle of a dye colour 0..15. */
    public static Block candle(int color) { return CANDLES[color & 15]; }

    private static BlockBehaviour.Properties props() { return BlockBehaviour.Properties.m_284310_(); }

    private static RegistryObject<Block> block(String name, Block block) {
        ResourceLocation id = new ResourceLocation("thaumcraft", name);
        ForgeRegistries.BLOCKS.register(id, block);
        RegistryObject<Block> entry = RegistryObject.create(id, ForgeRegistries.BLOCKS);
        ALL.put(name, entry);
        return entry;
    }

    private static <T extends BlockEntity> BlockEntityType<T> type(String name, BlockEntityType.BlockEntitySupplier<T> factory,
            Block block) {
        BlockEntityType<T> type = BlockEntityType.Builder.m_155273_(factory, block).m_58966_(null);
        ForgeRegistries.BLOCK_ENTITY_TYPES.register(new ResourceLocation("thaumcraft", name), type);
        return type;
    }

    /** Pedestal, matrix, node jar and aura node: a block entity of the given type, ticking on the server. */
    static final class Host extends BaseEntityBlock {
        private final Supplier<BlockEntityType<?>> type;

        Host(Supplier<BlockEntityType<?>> type) {
            super(props().m_60978_(2F).m_60955_());
            this.type = type;
        }

        @Override public RenderShape m_7514_(BlockState state) { return RenderShape.MODEL; }
        @Override public BlockEntity m_142194_(BlockPos pos, BlockState state) { return type.get().create(pos, state); }

        @Override
        public <T extends BlockEntity> BlockEntityTicker<T> m_142354_(Level level, BlockState state, BlockEntityType<T> given) {
            if (level.f_46443_ || given != type.get()) return null;
            return (l, p, s, e) -> {
                if (e instanceof AuraNodeBlockEntity node) node.tick();
                if (e instanceof InfusionMatrixBlockEntity matrix) matrix.tick();
            };
        }
    }
}
