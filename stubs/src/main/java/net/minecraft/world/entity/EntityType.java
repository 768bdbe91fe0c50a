// Stand-in of Minecraft's EntityType.
package net.minecraft.world.entity;

public class EntityType<T extends Entity> {}
