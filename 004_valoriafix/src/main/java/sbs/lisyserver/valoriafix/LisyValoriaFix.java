/*
 * Declares the mod entry point under the id lisy_valoria_fix; the class itself holds no code.
 */
package sbs.lisyserver.valoriafix;

import net.neoforged.fml.common.Mod;

@Mod("lisy_valoria_fix")
public final class LisyValoriaFix
{
}
