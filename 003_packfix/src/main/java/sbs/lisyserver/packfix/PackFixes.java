/*
 * Declares the NeoForge mod entry point; the class holds no code.
 */
package sbs.lisyserver.packfix;

import net.neoforged.fml.common.Mod;

@Mod("lisy_pack_fixes")
public final class PackFixes {}
