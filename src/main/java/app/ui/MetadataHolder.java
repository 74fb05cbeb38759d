/*
 * Mutable builder for a MediaItem that holds an id and an optional metadata map, which build
 * snapshots into an unmodifiable copy.
 */
package app.ui;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.meta.MediaItem;
import app.meta.keys.MetadataEntry;
import app.meta.keys.MetadataKey;

public final class MetadataHolder {

  public Map metadata;
  public String id;

  /**
   * Both branches store the id and leave metadata null, so the map is created lazily by putEntry.
   */
  public MetadataHolder(String mediaId, int mode) {
    if (mode != 2) {
      this.id = mediaId;
      return;
    }
    this.metadata = null;
    this.id = mediaId;
  }

  public final MediaItem build() {
    Map meta = metadata == null ? Collections.emptyMap() : Collections.unmodifiableMap(new HashMap<>(metadata));
    return new MediaItem(id, meta);
  }

  public final void putEntry(MetadataEntry entry) {
    if (metadata == null) metadata = new HashMap<>();
    // Every entry is stored under the same MetadataKey.class key, so each call replaces the
    // previous entry.
    metadata.put(MetadataKey.class, entry);
  }

  public MetadataHolder(String mediaId, Map metadata) {
    this.id = mediaId;
    this.metadata = metadata;
  }

  public MetadataHolder() {
    this.metadata = new HashMap<>();
    this.id = null;
  }

  public final String getId() {
    return id;
  }

  public final Map getMetadata() {
    return metadata;
  }
}
