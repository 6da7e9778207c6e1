/*
 * Declares the mod's content through six DeferredRegisters, one per Forge registry, all under
 * MODID. Static fields only queue suppliers; the objects are built when Forge fires registration,
 * after the constructor has attached every register to the mod event bus. Block entity suppliers
 * resolve their blocks inside the supplier, which works because Forge registers blocks before
 * block entity types. The constructor also hooks the common setup event, the config spec and the
 * StabilizerTracker listener. In setup the mercurial rod is added to the wand parts and the
 * optional compat modules are started.
 */
package pelnero;

import java.util.EnumMap;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;

import pelnero.compat.ComputerCraftCompat;
import pelnero.compat.OpenComputersCompat;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.MobCategory;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.crafting.RecipeSerializer;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.extensions.IForgeMenuType;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.ModList;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLCommonSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

import tc4revival.content.WandParts;

/** The mod's start: registers every block, item, block entity, entity, menu and recipe serializer. */
@Mod(PelneRo.MODID)
public class PelneRo {
    public static final String MODID = "pelnero";

    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, MODID);
    private static final DeferredRegister<Item> ITEMS = DeferredRegister.create(ForgeRegistries.ITEMS, MODID);
    private static final DeferredRegister<BlockEntityType<?>> BLOCK_ENTITIES =
            DeferredRegister.create(ForgeRegistries.BLOCK_ENTITY_TYPES, MODID);
    private static final DeferredRegister<EntityType<?>> ENTITIES = DeferredRegister.create(ForgeRegistries.ENTITY_TYPES, MODID);
    private static final DeferredRegister<MenuType<?>> MENUS = DeferredRegister.create(ForgeRegistries.MENU_TYPES, MODID);
    private static final DeferredRegister<RecipeSerializer<?>> SERIALIZERS =
            DeferredRegister.create(ForgeRegistries.RECIPE_SERIALIZERS, MODID);

    /**
     * EnumMap iterates in Kind order, so MACHINE_ENTITY receives its valid blocks in that order.
     * Each kind is registered under kind.id together with a block item.
     */
    public static final Map<MachineBlock.Kind, RegistryObject<MachineBlock>> MACHINES = new EnumMap<>(MachineBlock.Kind.class);
    static {
        // Static initializers run in textual order, so MACHINES is filled before the fields below
        // are set. The MACHINE_ENTITY supplier reads the map only later, at registration.
        for (MachineBlock.Kind kind : MachineBlock.Kind.values())
            MACHINES.put(kind, block(kind.id, () -> new MachineBlock(kind)));
    }
    public static final RegistryObject<NodeModifierBlock> NODE_MODIFIER = block("node_modifier", NodeModifierBlock::new);
    public static final RegistryObject<WandbenchBlock> WANDBENCH = block("wandbench", WandbenchBlock::new);
    public static final RegistryObject<CreativeNodeBlock> CREATIVE_NODE = block("creative_node", CreativeNodeBlock::new);
    /**
     * Registered straight on BLOCKS rather than through block(), because its item is the custom
     * JarItem and block() would add a second item under the same name.
     */
    public static final RegistryObject<EtherealJarBlock> ETHEREAL_JAR = BLOCKS.register("ethereal_jar", EtherealJarBlock::new);
    /**
     * Resolving ETHEREAL_JAR inside the supplier works because items register after blocks.
     */
    public static final RegistryObject<EtherealJarBlock.JarItem> ETHEREAL_JAR_ITEM =
            ITEMS.register("ethereal_jar", () -> new EtherealJarBlock.JarItem(ETHEREAL_JAR.get()));
    public static final RegistryObject<AltarDeployerBlock> ALTAR_DEPLOYER = block("altar_deployer", AltarDeployerBlock::new);
    public static final RegistryObject<CrystalHolderBlock> CRYSTAL_HOLDER = block("crystal_holder", CrystalHolderBlock::new);
    public static final RegistryObject<Block> MICROLITH_MULTIBLOCK = block("microlith_multiblock",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.0f).m_60999_()));
    /**
     * The only difference from MICROLITH_MULTIBLOCK is the extra m_60955_() call.
     */
    public static final RegistryObject<Block> MICROLITH_MODEL_MULTIBLOCK = block("microlith_model_multiblock",
            () -> new Block(BlockBehaviour.Properties.m_284310_().m_60978_(1.0f).m_60955_().m_60999_()));

    public static final RegistryObject<Item> MERCURIAL_ROD = ITEMS.register("mercurial_rod", () -> new Item(new Item.Properties()));
    public static final RegistryObject<MercurialWandItem> MERCURIAL_WAND = ITEMS.register("mercurial_wand", MercurialWandItem::new);
    public static final RegistryObject<VoidCageFocusItem> FOCUS_VOID_CAGE = ITEMS.register("focus_void_cage", VoidCageFocusItem::new);
    public static final Map<CrystalItem.Upgrade, RegistryObject<CrystalItem>> CRYSTALS = new EnumMap<>(CrystalItem.Upgrade.class);
    static {
        // One tint per upgrade, in CrystalItem.Upgrade order.
        int[] colours = {0xFFFFFF, 0x55FF55, 0xAA00AA, 0xFFAA00, 0x5555FF, 0xFFFF55, 0xFF5555};
        // Names come out as "crystal_" plus the lowercase enum name. Locale.ROOT stops the
        // lowercasing from changing with the system locale. The colour array needs an entry for
        // every Upgrade constant, because an eighth constant would index past its seven entries
        // when its supplier runs.
        for (CrystalItem.Upgrade upgrade : CrystalItem.Upgrade.values())
            CRYSTALS.put(upgrade, ITEMS.register("crystal_" + upgrade.name().toLowerCase(Locale.ROOT),
                    () -> new CrystalItem(colours[upgrade.ordinal()], upgrade)));
    }

    /**
     * One type serves every machine kind, because every block in MACHINES is passed to it.
     */
    public static final RegistryObject<BlockEntityType<MachineEntity>> MACHINE_ENTITY = BLOCK_ENTITIES.register("machine",
            () -> BlockEntityType.Builder.m_155273_(MachineEntity::new,
                    MACHINES.values().stream().map(RegistryObject::get).toArray(Block[]::new)).m_58966_(null));
    public static final RegistryObject<BlockEntityType<NodeModifierEntity>> NODE_ENTITY = BLOCK_ENTITIES.register("node_modifier",
            () -> BlockEntityType.Builder.m_155273_(NodeModifierEntity::new, NODE_MODIFIER.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<WandbenchEntity>> BENCH_ENTITY = BLOCK_ENTITIES.register("wandbench",
            () -> BlockEntityType.Builder.m_155273_(WandbenchEntity::new, WANDBENCH.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<CreativeNodeEntity>> CREATIVE_ENTITY = BLOCK_ENTITIES.register("creative_node",
            () -> BlockEntityType.Builder.m_155273_(CreativeNodeEntity::new, CREATIVE_NODE.get()).m_58966_(null));
    public static final RegistryObject<BlockEntityType<EtherealJarEntity>> JAR_ENTITY = BLOCK_ENTITIES.register("ethereal_jar",
            () -> BlockEntityType.Builder.m_155273_(EtherealJarEntity::new, ETHEREAL_JAR.get()).m_58966_(null));

    public static final RegistryObject<EntityType<SentryFireball>> SENTRY_FIREBALL = ENTITIES.register("sentry_fireball",
            () -> EntityType.Builder.<SentryFireball>m_20704_(SentryFireball::new, MobCategory.MISC)
                    .m_20699_(0.3125f, 0.3125f).m_20712_("sentry_fireball"));

    /**
     * IForgeMenuType.create builds the menu type from a factory that also receives the extra data
     * buffer sent when the menu opens.
     */
    public static final RegistryObject<MenuType<NodeModifierMenu>> NODE_MENU =
            MENUS.register("node_modifier", () -> IForgeMenuType.create(NodeModifierMenu::new));
    public static final RegistryObject<MenuType<WandbenchMenu>> BENCH_MENU =
            MENUS.register("wandbench", () -> IForgeMenuType.create(WandbenchMenu::new));

    public static final RegistryObject<WandUpgradeRecipe.Serializer> WAND_UPGRADE =
            SERIALIZERS.register("wand_upgrade", WandUpgradeRecipe.Serializer::new);
    public static final RegistryObject<MercurialAssemblyRecipe.Serializer> WAND_ASSEMBLY =
            SERIALIZERS.register("wand_assembly", MercurialAssemblyRecipe.Serializer::new);

    /**
     * Every register has to be attached to the mod bus here, before Forge fires the registration
     * events, or its queued entries are never created.
     */
    public PelneRo() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        for (DeferredRegister<?> register : new DeferredRegister<?>[] {BLOCKS, ITEMS, BLOCK_ENTITIES, ENTITIES, MENUS, SERIALIZERS})
            register.register(bus);
        // Registering the instance subscribes its @SubscribeEvent methods, here setup.
        bus.register(this);
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, ATConfig.SPEC);
        // Registering a class rather than an instance subscribes its static handler methods on the
        // game event bus.
        MinecraftForge.EVENT_BUS.register(StabilizerTracker.class);
    }

    @SubscribeEvent
    public void setup(FMLCommonSetupEvent event) {
        // The mercurial rod: craft cost 5, capacity 150 vis (in hundredths, as wands keep vis).
        WandParts.Rod.register(MercurialWandItem.ROD, id("mercurial_rod").toString(), 5, 15_000);
        // Nothing else starts the compat parts, and their APIs exist only when those mods are loaded.
        if (ModList.get().isLoaded("computercraft")) ComputerCraftCompat.register();
        if (ModList.get().isLoaded("opencomputers")) OpenComputersCompat.register();
    }

    /**
     * For example, id("mercurial_rod") gives pelnero:mercurial_rod.
     */
    public static ResourceLocation id(String path) {
        return new ResourceLocation(MODID, path);
    }

    /** Registers a block and its block item under one name. */
    private static <B extends Block> RegistryObject<B> block(String name, Supplier<B> block) {
        RegistryObject<B> registered = BLOCKS.register(name, block);
        // The item supplier resolves the block lazily, so it only runs once blocks are registered.
        ITEMS.register(name, () -> new BlockItem(registered.get(), new Item.Properties()));
        return registered;
    }
}
