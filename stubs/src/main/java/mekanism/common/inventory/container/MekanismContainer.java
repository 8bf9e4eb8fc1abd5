// Stand-in for Mekanism 10.7's tile container: opening it collects the tile's trackers, and a sync copies them to the client's.
package mekanism.common.inventory.container;

import java.util.ArrayList;
import java.util.List;

import mekanism.common.inventory.container.sync.SyncableFloat;
import mekanism.common.tile.base.TileEntityMekanism;

public class MekanismContainer {
    private final TileEntityMekanism tile;
    private final List<SyncableFloat> trackedData = new ArrayList<>();

    public MekanismContainer(TileEntityMekanism tile) {
        this.tile = tile;
        tile.addContainerTrackers(this);
    }

    public TileEntityMekanism getTileEntity() {
        return tile;
    }

    public void track(SyncableFloat data) {
        trackedData.add(data);
    }

    public void syncTo(MekanismContainer client) {
        for (int i = 0; i < trackedData.size(); i++) {
            client.trackedData.get(i).set(trackedData.get(i).get());
        }
    }
}
