/*
 * Listener whose onClick does nothing here; Castle calls it with the touched castle's data.
 */
package com.dallelia.app.objects.map;

import com.dallelia.app.objects.models.CastleData;

/**
 * 街のどれかが選択されたことを表すコールバック
 */
public class CastleClickCallback {
	public void onClick(CastleData castle_data) {
		;
	}
}
