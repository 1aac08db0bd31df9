/*
 * ModFileOrException here carries only a path.
 */
package net.minecraftforge.forgespi.locating;

import java.nio.file.Path;
import java.util.List;
import java.util.Map;

/** Stand-in for Forge's mod locator service. */
public interface IModLocator {

    record ModFileOrException(Path file) {
    }

    List<ModFileOrException> scanMods();

    String name();

    void initArguments(Map<String, ?> arguments);
}
