/*
 * Tests ParasiteCrankConfigManager reading per-entity crank settings from the crank_files data. A
 * ParasiteCrankConfig holds three values, the first being range; fields missing from an entry take
 * the defaults 3, 0 and 8.0, an entity with no usable entry gets all three defaults, a file that
 * fails to parse is skipped, and a later file replaces an earlier file's entry.
 */
package org.evsazo.epca_drive;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import org.evsazo.epca_drive.data.ParasiteCrankConfigManager;
import org.evsazo.epca_drive.data.ParasiteCrankConfigManager.ParasiteCrankConfig;
import org.junit.jupiter.api.Test;

class ParasiteCrankConfigTest {
    @Test
    void settingsComeFromDataPacksAndMissingOnesTakeDefaults() throws Exception {
        ServerLevel level = TestHost.boot("crank_files");
        assertEquals(new ParasiteCrankConfig(3, 2, 8.0f), ParasiteCrankConfigManager.getConfig(new ServerPlayer(level)));
        // The villager ends with all three defaults: range 3, then 0 and 8.0.
        assertEquals(new ParasiteCrankConfig(3, 0, 8.0f), ParasiteCrankConfigManager.getConfig(new LivingEntity(EntityType.VILLAGER, level)));
    }

    @Test
    void aBrokenFileIsSkippedAndALaterFileOverridesAnEarlierOne() throws Exception {
        ServerLevel level = TestHost.boot("crank_files");
        // b.json does not parse, so its villager entry is missing; c.json replaces a.json's zombie entry.
        assertEquals(new ParasiteCrankConfig(5, 0, 3.0f), ParasiteCrankConfigManager.getConfig(new LivingEntity(EntityType.ZOMBIE, level)));
        // Range 3 is the default, so the unparsed file's villager entry contributed nothing.
        assertEquals(3, ParasiteCrankConfigManager.getConfig(new LivingEntity(EntityType.VILLAGER, level)).range());
    }
}
