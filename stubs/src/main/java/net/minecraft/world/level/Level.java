// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.world.level;

import java.util.*;
import net.minecraft.core.*;
import net.minecraft.core.particles.*;
import net.minecraft.resources.*;
import net.minecraft.sounds.*;
import net.minecraft.util.*;
import net.minecraft.world.damagesource.*;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.item.crafting.*;
import net.minecraft.world.level.block.*;
import net.minecraft.world.level.block.entity.*;
import net.minecraft.world.level.block.state.*;
import net.minecraft.world.level.chunk.*;
import net.minecraft.world.level.material.*;
import net.minecraft.world.phys.*;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = new ResourceKey<>(new ResourceLocation("dimension"), new ResourceLocation("overworld"));

    public final boolean f_46443_;
    public final RandomSource f_46441_ = RandomSource.create();
    public final List<Explosion> explosions = new ArrayList<>();
    public final List<SoundEvent> sounds = new ArrayList<>();
    public final List<ParticleOptions> particles = new ArrayList<>();
    protected final List<Entity> entities = new ArrayList<>();
    private final Map<BlockPos, BlockState> blocks = new HashMap<>();
    private final Map<BlockPos, BlockEntity> blockEntities = new LinkedHashMap<>();
    private final ResourceKey<Level> dimension;
    private final RecipeManager recipes;
    private final DamageSources damageSources = new DamageSources();

    public Level(ResourceKey<Level> dimension, RecipeManager recipes, boolean clientSide) {
        this.dimension = dimension;
        this.recipes = recipes;
        f_46443_ = clientSide;
    }

    /**
     * Stores the state with no neighbor updates, lighting, client sync or flags, which Minecraft's
     * setBlock performs.
     */
    public void setBlock(BlockPos pos, BlockState state) {
        pos = pos.m_7949_();
        blocks.put(pos, state);
        BlockEntity old = blockEntities.remove(pos);
        if (old != null && old.m_58900_().m_60734_() == state.m_60734_()) {
            old.setBlockState(state);
            blockEntities.put(pos, old);
            return;
        }
        BlockEntity be = state.m_60734_().newBlockEntity(pos, state);
        if (be != null) {
            be.setLevel(this);
            blockEntities.put(pos, be);
        }
    }

    public Map<BlockPos, BlockEntity> blockEntities() { return blockEntities; }

    public void tick() {
        new ArrayList<>(blockEntities.values()).forEach(BlockEntity::tick);
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
    }

    /**
     * Unset and out-of-height positions read as air; Minecraft returns void air outside the build
     * height.
     */
    public BlockState m_8055_(BlockPos pos) { return blocks.getOrDefault(pos, Blocks.AIR.defaultBlockState()); }
    public FluidState m_6425_(BlockPos pos) { return m_8055_(pos).m_60819_(); }
    public BlockEntity m_7702_(BlockPos pos) { return blockEntities.get(pos); }
    public boolean m_46749_(BlockPos pos) { return pos.m_123342_() >= -64 && pos.m_123342_() < 320; }
    public boolean m_7232_(int x, int z) { return true; }
    public LevelChunk m_6325_(int x, int z) { return new LevelChunk(this, x, z); }
    public boolean m_5776_() { return f_46443_; }
    public ResourceKey<Level> m_46472_() { return dimension; }
    public RandomSource m_213780_() { return f_46441_; }
    public RecipeManager m_7465_() { return recipes; }
    public DamageSources m_269111_() { return damageSources; }

    /**
     * Ignores dropBlock and plays no break effect; Minecraft drops the block's loot when it is
     * true.
     */
    public boolean m_46961_(BlockPos pos, boolean dropBlock) {
        if (m_8055_(pos).m_60795_()) return false;
        setBlock(pos, m_6425_(pos).m_76188_());
        return true;
    }

    public boolean m_7471_(BlockPos pos, boolean isMoving) {
        setBlock(pos, m_6425_(pos).m_76188_());
        return true;
    }

    public boolean m_7967_(Entity entity) {
        entities.add(entity);
        return true;
    }

    /**
     * Tests only each entity's position point, not its bounding box as Minecraft does.
     */
    public <T extends Entity> List<T> m_45976_(Class<T> type, AABB box) {
        List<T> found = new ArrayList<>();
        for (Entity e : entities) {
            if (type.isInstance(e) && !e.isRemoved() && !e.m_5833_() && box.m_82390_(e.m_20182_())) found.add(type.cast(e));
        }
        return found;
    }

    /**
     * Only records the explosion; nothing is damaged, broken or pushed, unlike Minecraft.
     */
    public Explosion m_254849_(Entity source, double x, double y, double z, float power, ExplosionInteraction interaction) {
        Explosion explosion = new Explosion(x, y, z, power);
        explosions.add(explosion);
        return explosion;
    }

    public void m_7106_(ParticleOptions particle, double x, double y, double z, double dx, double dy, double dz) {
        if (f_46443_) particles.add(particle);
    }

    public void m_5594_(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) { sounds.add(sound); }

    public void m_6263_(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {
        sounds.add(sound);
    }

    public enum ExplosionInteraction { NONE, TNT }
}
