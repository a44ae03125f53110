// Stand-in for Forge 47: holds only what epca_drive needs.
package net.minecraftforge.fluids;

import net.minecraft.world.level.material.*;

public class FluidStack {
    public static final FluidStack EMPTY = new FluidStack(Fluids.EMPTY, 0);
    private final Fluid fluid;
    private int amount;

    public FluidStack(Fluid fluid, int amount) {
        if (fluid == null) throw new IllegalArgumentException("Cannot create a fluidstack from a null fluid");
        this.fluid = fluid;
        this.amount = amount;
    }

    public boolean isEmpty() { return fluid == Fluids.EMPTY || amount <= 0; }
    public final Fluid getFluid() { return isEmpty() ? Fluids.EMPTY : fluid; }
    public int getAmount() { return isEmpty() ? 0 : amount; }

    public void setAmount(int amount) {
        if (fluid == Fluids.EMPTY) throw new IllegalStateException("Can't modify the empty stack.");
        this.amount = amount;
    }

    public void shrink(int amount) { setAmount(this.amount - amount); }
    /**
     * No NBT tag is copied, since this stub has none; Forge copies the tag as well.
     */
    public FluidStack copy() { return new FluidStack(getFluid(), amount); }
    @Override public String toString() { return getAmount() + " mB " + getFluid(); }
}
