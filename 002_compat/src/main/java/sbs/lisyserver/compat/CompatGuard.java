/*
 * Registers an empty NeoForge mod with the id lisy_compat_guard.
 */
package sbs.lisyserver.compat;

import net.neoforged.fml.common.Mod;

@Mod("lisy_compat_guard")
public final class CompatGuard {
}
