/*
 * A menu whose slot 0 is a display-only output. Slots 1–5 map to bench slots 0–4, followed by 27
 * inventory slots and 9 hotbar slots (indices 6–41). The output holds entity.preview, refreshed on
 * the server after changes. Clicking or quick-moving it calls entity.craft rather than taking the
 * displayed stack, so the shown wand is only a preview.
 */
package pelnero;

import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/** Container menu for the wand workbench: five bench slots and an output slot. */
public class WandbenchMenu extends AbstractContainerMenu {
  public final WandbenchEntity entity;
  private final Player player;
  /**
   * A single-slot holder for the preview, separate from the bench's own items.
   */
  private final SimpleContainer result = new SimpleContainer(1);

  public WandbenchMenu(int id, Inventory inventory, FriendlyByteBuf buffer) {
    // The bench is looked up at the position read from the buffer. If no block entity is there,
    // the result is null, and m_6875_ then rejects the menu.
    this(id, inventory, (WandbenchEntity) inventory.f_35978_.m_9236_().m_7702_(buffer.m_130135_()));
  }

  public WandbenchMenu(int id, Inventory inventory, WandbenchEntity entity) {
    super(PelneRo.BENCH_MENU.get(), id);
    this.entity = entity;
    this.player = inventory.f_35978_;
    // The output slot refuses both inserts and pickup, so the preview leaves only through the
    // click handling below.
    m_38897_(new Slot(result, 0, 113, 31) {
      @Override public boolean m_5857_(ItemStack stack) { return false; }
      @Override public boolean m_8010_(Player pickedBy) { return false; }
    });
    int[][] positions = {{21, 31}, {42, 13}, {42, 31}, {42, 49}, {150, 31}};
    for (int slot = 0; slot < positions.length; slot++) {
      final int benchSlot = slot;
      m_38897_(new Slot(entity, slot, positions[slot][0], positions[slot][1]) {
        @Override public boolean m_5857_(ItemStack stack) { return entity.m_7013_(benchSlot, stack); }
      });
    }
    for (int y = 0; y < 3; y++) {
      // Inventory indices 9–35 fill three rows spaced 18 pixels apart: x=2, y=1 is index 20 at
      // (44, 102).
      for (int x = 0; x < 9; x++) m_38897_(new Slot(inventory, 9 + x + y * 9, 8 + x * 18, 84 + y * 18));
    }
    // Hotbar indices 0–8 sit on the row at y 142.
    for (int x = 0; x < 9; x++) m_38897_(new Slot(inventory, x, 8 + x * 18, 142));
  }

  @Override
  public boolean m_6875_(Player player) {
    return entity != null && entity.m_6542_(player);
  }

  @Override
  public void m_38946_() {
    // Only the server fills the preview, and only while the bench is still usable.
    if (!player.m_9236_().f_46443_ && m_6875_(player)) result.m_6836_(0, entity.preview(player));
    super.m_38946_();
  }

  @Override
  public void m_150399_(int slotId, int button, ClickType clickType, Player player) {
    if (!m_6875_(player)) return;
    // Clicks on any other slot use the default handling, then refresh the preview, because bench
    // contents may have changed.
    if (slotId != 0) {
      super.m_150399_(slotId, button, clickType, player);
      m_38946_();
      return;
    }
    if (player.m_9236_().f_46443_) return;
    // A quick-move click on the output goes through the quick-move path below.
    if (clickType == ClickType.QUICK_MOVE) {
      m_7648_(player, 0);
      return;
    }
    // A PICKUP click crafts only while the carried stack is empty, and the crafted wand becomes
    // the carried stack.
    if (clickType == ClickType.PICKUP && m_142621_().m_41619_()) {
      ItemStack wand = entity.craft(player);
      if (!wand.m_41619_()) m_142503_(wand);
      m_38946_();
    }
  }

  @Override
  public ItemStack m_7648_(Player player, int index) {
    if (!m_6875_(player) || index < 0 || index >= f_38839_.size()) return ItemStack.f_41583_;
    if (index == 0) {
      // A negative m_36062_() result stops before crafting, so no wand is made without room in the
      // inventory.
      if (player.m_9236_().f_46443_ || player.m_150109_().m_36062_() < 0) return ItemStack.f_41583_;
      ItemStack wand = entity.craft(player);
      if (!wand.m_41619_()) {
        player.m_150109_().m_36054_(wand.m_41777_());
        m_38946_();
      }
      return wand;
    }
    Slot slot = f_38839_.get(index);
    if (!slot.m_6657_()) return ItemStack.f_41583_;
    ItemStack stack = slot.m_7993_();
    ItemStack before = stack.m_41777_();
    // Stacks below index 6 move into 6–41, filled from the end. Inventory stacks move into bench
    // slots 1–5 in order, where each slot's own m_5857_ check decides what it accepts.
    boolean moved = index < 6 ? m_38903_(stack, 6, 42, true)
        : m_38903_(stack, 1, 6, false);
    if (!moved) return ItemStack.f_41583_;
    if (stack.m_41619_()) slot.m_5852_(ItemStack.f_41583_);
    else slot.m_6654_();
    m_38946_();
    return before;
  }
}
