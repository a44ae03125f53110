// Stand-in for Minecraft 1.20.1: holds only what epca_drive needs.
package net.minecraft.server.packs.resources;

import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.function.*;
import java.util.stream.*;
import net.minecraft.resources.*;

public class ResourceManager {
    private final List<Path> packs;

    public ResourceManager(List<Path> packs) { this.packs = packs; }

    public Map<ResourceLocation, Resource> m_214159_(String folder, Predicate<ResourceLocation> filter) {
        Map<ResourceLocation, Resource> found = new TreeMap<>();
        for (Path pack : packs) {
            Path data = pack.resolve("data");
            if (!Files.isDirectory(data)) continue;
            try (Stream<Path> namespaces = Files.list(data)) {
                for (Path ns : namespaces.toList()) {
                    Path dir = ns.resolve(folder);
                    if (!Files.isDirectory(dir)) continue;
                    try (Stream<Path> files = Files.walk(dir)) {
                        for (Path file : files.filter(Files::isRegularFile).toList()) {
                            String path = folder + "/" + dir.relativize(file).toString().replace('\\', '/');
                            // Unlike Minecraft, which skips files whose names are invalid in an
                            // id, this stub builds an id for every file without checking.
                            ResourceLocation id = new ResourceLocation(ns.getFileName().toString(), path);
                            if (filter.test(id)) found.put(id, new Resource(file));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return found;
    }
}
