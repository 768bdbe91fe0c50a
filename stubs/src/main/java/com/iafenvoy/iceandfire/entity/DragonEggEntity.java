// Stand-in of the dragon mod's DragonEggEntity.
package com.iafenvoy.iceandfire.entity;

import com.iafenvoy.iceandfire.data.DragonColor;
import net.minecraft.network.syncher.SynchedEntityData;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;

public class DragonEggEntity extends Entity {
	public DragonEggEntity(Level level) { super(level); }
	protected void defineSynchedData(SynchedEntityData.Builder builder) { builder.define("Color", ((Object) DragonColor.RED).toString()); }
}
