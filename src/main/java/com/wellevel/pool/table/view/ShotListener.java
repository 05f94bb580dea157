/*
 * Callbacks around a shot, each receiving that shot's parameters at start and end.
 */
package com.wellevel.pool.table.view;

import com.wellevel.shared.model.games.pool.ShotParameters;

public interface ShotListener 
{

	void onShotStart(ShotParameters shot);
	
	void onShotEnd(ShotParameters shot);

}
