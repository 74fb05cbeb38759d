/*
 * Builds readable track labels from a Format by joining non-empty pieces with a localized list
 * resource. getTrackName first settles the track type, then picks a recipe: video joins roles,
 * resolution and bitrate; audio joins the language label, channel layout and bitrate; anything
 * else uses only the language label. getLanguageLabel joins a capitalized language name with the
 * role list from buildMoreElementList, falling back to the format's own label.
 */
package app.ui;

import android.content.res.Resources;
import android.text.TextUtils;

import java.util.Locale;
import java.util.Objects;

import app.player.Format;
import app.player.MimeTypes;
import app.player.util.Util;
import live.plpro.R;

/** Formats a {@link Format} into a descriptive track name for display purposes. */
public final class TrackLabelFormatter implements LabelFormatter {
  public final Resources resources;

  /**
   * Creates the formatter.
   *
   * @param resources Resources used to obtain strings.
   */
  public TrackLabelFormatter(Resources resources) {
    this.resources = Objects.requireNonNull(resources);
  }

  public final String formatBitrate(Format format) {
    int bitrate = format.bitrate;
    // An unknown bitrate is -1 and yields an empty piece that joinNonEmpty drops; otherwise the
    // value is scaled to megabits, e.g. 2500000 becomes 2.5 for the resource's format string.
    return bitrate == -1 ? "" : resources.getString(R.string.exo_track_bitrate, bitrate / 1000000f);
  }

  public final String getLanguageLabel(Format format) {
    String language = format.language;
    String languageName;
    // Empty or undetermined ("und") languages produce no language name.
    if (!TextUtils.isEmpty(language) && !"und".equals(language)) {
      Locale languageLocale =
          Util.SDK_INT >= 21
              ? Locale.forLanguageTag(language)
              : new Locale(language);
      Locale displayLocale =
          Util.SDK_INT >= 24
              ? Locale.getDefault(Locale.Category.DISPLAY)
              : Locale.getDefault();
      languageName = languageLocale.getDisplayName(displayLocale);
      if (!TextUtils.isEmpty(languageName)) {
        try {
          // Uppercases only the first code point so a surrogate pair stays whole, e.g. "español"
          // becomes "Español"; an out-of-range offset leaves the name unchanged.
          int firstCodePointLen = languageName.offsetByCodePoints(0, 1);
          String firstCodePoint = languageName.substring(0, firstCodePointLen);
          String initialCapped = firstCodePoint.toUpperCase(displayLocale);
          String remainder = languageName.substring(firstCodePointLen);
          languageName = initialCapped + remainder;
        } catch (IndexOutOfBoundsException e) {
          // Keep the name without capitalization.
        }
      } else {
        languageName = "";
      }
    } else {
      languageName = "";
    }
    // When both the language name and the role list are empty, the format's own label is used, or
    // an empty string if that is empty too.
    String label = joinNonEmpty(languageName, buildMoreElementList(format));
    if (TextUtils.isEmpty(label)) {
      String formatLabel = format.label;
      label = !TextUtils.isEmpty(formatLabel) ? formatLabel : "";
    }
    return label;
  }

  // Role flag bits: 2 alternate, 4 supplementary, 8 commentary, 0x440 captions.
  public final String buildMoreElementList(Format format) {
    String roles;
    if ((format.roleFlags & 2) != 0) {
      roles = resources.getString(R.string.exo_track_role_alternate);
    } else {
      roles = "";
    }
    int roleFlags = format.roleFlags;
    if ((roleFlags & 4) != 0) {
      roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_supplementary));
    }
    if ((roleFlags & 8) != 0) {
      roles = joinNonEmpty(roles, resources.getString(R.string.exo_track_role_commentary));
    }
    // Roles accumulate in a fixed order (alternate, supplementary, commentary, then captions),
    // e.g. flags 2 and 8 give alternate joined with commentary.
    return (roleFlags & 0x440) != 0
        ? joinNonEmpty(roles, resources.getString(R.string.exo_track_role_closed_captions))
        : roles;
  }

  /**
   * Returns a descriptive name for the given {@link Format}.
   *
   * @param format The {@link Format}.
   * @return A descriptive name for the {@link Format}.
   */
  @Override
  public final String getTrackName(Format format) {
    // Track type: 1 audio, 2 video, -1 unknown.
    int trackType = MimeTypes.getTrackType(format.sampleMimeType);
    int channelCount = format.channelCount;
    int height = format.height;
    int width = format.width;
    // With no type from the sample MIME type, the codecs string is tried as video and then as
    // audio. Failing that, any width or height means video, any channel count or sample rate means
    // audio, and otherwise the type stays unknown.
    if (trackType == -1) {
      String codecs = format.codecs;
      if (MimeTypes.getVideoMediaMimeType(codecs) == null) {
        if (MimeTypes.getAudioMediaMimeType(codecs) == null) {
          if (width != -1 || height != -1) {
            trackType = 2;
          } else if (channelCount == -1 && format.sampleRate == -1) {
            trackType = -1;
          } else {
            trackType = 1;
          }
        } else {
          trackType = 1;
        }
      } else {
        trackType = 2;
      }
    }

    String trackName;
    if (trackType == 2) {
      trackName = joinNonEmpty(
          buildMoreElementList(format),
          width != -1 && height != -1
              ? resources.getString(R.string.exo_track_resolution, width, height)
              : "",
          formatBitrate(format));
    } else if (trackType == 1) {
      String channelLabel = "";
      // Counts below 1 give no channel piece; 6 or 7 map to 5.1, 8 to 7.1, and any other count
      // above 2, e.g. 4, to the generic surround string.
      if (channelCount != -1 && channelCount >= 1) {
        switch (channelCount) {
          case 1:
            channelLabel = resources.getString(R.string.exo_track_mono);
            break;
          case 2:
            channelLabel = resources.getString(R.string.exo_track_stereo);
            break;
          case 6:
          case 7:
            channelLabel = resources.getString(R.string.exo_track_surround_5_point_1);
            break;
          case 8:
            channelLabel = resources.getString(R.string.exo_track_surround_7_point_1);
            break;
          default:
            channelLabel = resources.getString(R.string.exo_track_surround);
            break;
        }
      }
      trackName = joinNonEmpty(getLanguageLabel(format), channelLabel, formatBitrate(format));
    } else {
      trackName = getLanguageLabel(format);
    }
    // An empty result from any recipe falls back to the localized unknown-track string.
    return trackName.length() == 0 ? resources.getString(R.string.exo_track_unknown) : trackName;
  }

  /**
   * Skips empty elements; the first kept one becomes the result, and each later one is combined
   * with the result so far through the list resource. E.g. "English", "", "Stereo" gives
   * exo_item_list applied to English and Stereo.
   */
  public final String joinNonEmpty(String... elements) {
    String result = "";
    for (String element : elements) {
      if (element.length() > 0) {
        result = TextUtils.isEmpty(result) ? element : resources.getString(R.string.exo_item_list, result, element);
      }
    }
    return result;
  }
}
