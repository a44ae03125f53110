// Stand-in for EEJ: holds only what epca_drive needs.
package org.evsazo.eej.impl.registry;

import net.minecraft.core.*;
import net.minecraft.world.item.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.block.state.BlockBehaviour.*;
import net.minecraftforge.eventbus.api.*;
import net.minecraftforge.registries.*;
import org.evsazo.eej.api.*;

public class EejBlocks {
    private static final DeferredRegister<Block> BLOCKS = DeferredRegister.create(ForgeRegistries.BLOCKS, "eej");

    public static final RegistryObject<Block> PACKED_MUD_PEDESTAL = BLOCKS.register("packed_mud_pedestal",
            () -> new Block(Properties.m_284310_().m_60910_(), PedestalBlockEntity::new));

    public static void register(IEventBus bus) { BLOCKS.register(bus); }

    public static class PedestalBlockEntity extends BlockEntity implements AltarItemContainer {
        private ItemStack item = ItemStack.f_41583_;

        public PedestalBlockEntity(BlockPos pos, BlockState state) { super(pos, state); }

        public void setItem(ItemStack stack) { item = stack; }
        @Override public boolean hasItem() { return !item.m_41619_(); }
        @Override public ItemStack getItem() { return item; }
        @Override public void clearItem() { item = ItemStack.f_41583_; }
    }
}
