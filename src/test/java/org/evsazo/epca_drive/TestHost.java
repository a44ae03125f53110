/*
 * Static helpers for the tests: boot the mod through Launcher with data packs from the test
 * resources, then place blocks, spawn entities and run server ticks on the resulting overworld.
 */
package org.evsazo.epca_drive;

import java.nio.file.Path;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraftforge.registries.RegistryObject;
import com.simibubi.create.content.kinetics.base.DirectionalKineticBlock;
import standin.Launcher;

/** Boots the mod through the start's own boot and builds small worlds on its level. */
final class TestHost {
    private TestHost() {}

    static ServerLevel boot(String... packs) throws Exception {
        // Each pack name is resolved under src/test/resources/packs, so "x" becomes
        // src/test/resources/packs/x; with no names the boot gets an empty list.
        return Launcher.boot(List.of(packs).stream().map(p -> Path.of("src/test/resources/packs", p)).toList()).overworld();
    }

    static void tick(ServerLevel level, int ticks) {
        for (int i = 0; i < ticks; i++) level.m_7654_().tickServer();
    }

    static <T extends Entity> T spawn(ServerLevel level, T entity, double x, double y, double z) {
        // The position is set before the entity is added, and the same entity is returned so
        // callers keep a handle on it.
        entity.setPos(x, y, z);
        level.m_7967_(entity);
        return entity;
    }

    static void place(ServerLevel level, int x, int y, int z, Block block) {
        level.setBlock(new BlockPos(x, y, z), block.defaultBlockState());
    }

    /** Places a Create block facing the given way and returns its block entity. */
    @SuppressWarnings("unchecked")
    static <T extends BlockEntity> T placeFacing(ServerLevel level, int x, int y, int z, RegistryObject<Block> block, Direction facing) {
        BlockPos pos = new BlockPos(x, y, z);
        level.setBlock(pos, block.get().defaultBlockState().m_61124_(DirectionalKineticBlock.FACING, facing));
        // The cast is unchecked: a block entity of another type fails only with a
        // ClassCastException where the caller assigns it.
        return (T) level.m_7702_(pos);
    }
}
