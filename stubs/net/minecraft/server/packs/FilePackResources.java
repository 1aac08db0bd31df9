package net.minecraft.server.packs;

import java.io.File;

/** Stand-in for the game's zip pack resources. */
public record FilePackResources(String name, File file, boolean builtin) {
}
