// Stand-in for Fabric Loader's @Environment: marks code for one side only (nothing is stripped here).
package net.fabricmc.api;

public @interface Environment {
    EnvType value();
}
