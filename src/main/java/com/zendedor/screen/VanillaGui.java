package com.zendedor.screen;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

/**
 * Couleurs vanilla partagées entre les écrans client.
 *
 * - Texte foncé vanilla (titre + labels) : `TEXT_DARK`.
 * - Gris foncé : `PANEL_SHADOW`.
 */
@Environment(EnvType.CLIENT)
public final class VanillaGui {

    /**
     * Holds constants only and is never instantiated. The 0xFF top byte makes both colors fully
     * opaque.
     */
    private VanillaGui() {}

    /** Couleur de texte vanilla sombre (titre + labels de groupes). */
    public static final int TEXT_DARK = 0xFF404040;

    /** Gris foncé (ombre de panneau). */
    public static final int PANEL_SHADOW = 0xFF555555;
}
