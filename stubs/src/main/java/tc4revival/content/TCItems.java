// Stand-in host: the Thaumcraft port's items, registered under thaumcraft:*.
package tc4revival.content;

import net.minecraft.resources.*;
import net.minecraft.world.item.*;
import net.minecraftforge.registries.*;

public final class TCItems {
    static {
        TCArcane.ALL.forEach((name, block) -> item(name, new BlockItem(block.get(), new Item.Properties())));
        for (WandParts.Rod rod : WandParts.Rod.values())
            if (rod != WandParts.Rod.WOOD && rod.item == null) item(WandComponent.rodPath(rod), new Item(new Item.Properties()));
        for (WandParts.Cap cap : WandParts.Cap.values()) item(WandComponent.capPath(cap), new Item(new Item.Properties()));
    }
    public static final RegistryObject<Item> EMPTY_PHIAL = item("phial", new EssentiaPhialItem());
    public static final RegistryObject<Item> PHIAL = item("phial_filled", new EssentiaPhialItem());
    public static final RegistryObject<Item> WISP_ESSENCE = item("wisp_essence", new WispEssenceItem());
    public static final RegistryObject<Item> CASTING_WAND = item("casting_wand", new CastingWandItem());
    public static final RegistryObject<Item> ESSENTIA_JAR = RegistryObject.create(id("essentia_jar"), ForgeRegistries.ITEMS);
    public static final RegistryObject<Item> NODE_JAR = RegistryObject.create(id("node_jar"), ForgeRegistries.ITEMS);

    private static ResourceLocation id(String path) { return new ResourceLocation("thaumcraft", path); }

    private static RegistryObject<Item> item(String name, Item item) {
        ForgeRegistries.ITEMS.register(id(name), item);
        return RegistryObject.create(id(name), ForgeRegistries.ITEMS);
    }
}
