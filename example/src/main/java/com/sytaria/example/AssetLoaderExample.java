/*
 * Shows the asset loader's types as a caller uses them: each file named on the command line, a
 * JSON asset or a .zip or .jar of them, gets an AssetSource of the fitting kind; each asset is
 * parsed by an AssetParser, identified by an AssetIdExtractor by its "Id", and logged.
 */
package com.sytaria.example;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sytaria.hytalecustomassetloader.model.AssetSource;
import com.sytaria.hytalecustomassetloader.model.AssetSourceKind;
import com.sytaria.hytalecustomassetloader.spi.AssetIdExtractor;
import com.sytaria.hytalecustomassetloader.spi.AssetLogger;
import com.sytaria.hytalecustomassetloader.spi.AssetParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public final class AssetLoaderExample {

  /**
   * Reads the stream as UTF-8 JSON and requires an object at the top. Malformed input or another
   * JSON type throws, and load turns that into a warning.
   */
  private static final AssetParser<JsonObject> PARSER = (in, fileName, source) ->
    JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
  /**
   * A missing Id member gives null from get, so getAsString throws and the asset is skipped.
   */
  private static final AssetIdExtractor<JsonObject> IDS = asset -> asset.get("Id").getAsString();
  private static final AssetLogger LOGGER = new AssetLogger() {
    @Override
    public void info(String message) {
      System.out.println("INFO " + message);
    }

    @Override
    public void warn(String message) {
      System.out.println("WARN " + message);
    }
  };

  private AssetLoaderExample() {}

  public static void main(String[] args) throws IOException {
    for (String arg : args) {
      Path path = Path.of(arg);
      // The kind comes from the suffix alone: pack.zip is EXTERNAL_ZIP, pack.jar is EXTERNAL_JAR,
      // and anything else, such as sword.json, is read as a single asset.
      AssetSourceKind kind = arg.endsWith(".zip") ? AssetSourceKind.EXTERNAL_ZIP
                             : arg.endsWith(".jar") ? AssetSourceKind.EXTERNAL_JAR
                             : AssetSourceKind.EXTERNAL_DIRECTORY;
      AssetSource source = new AssetSource(kind, path.toString());
      if (kind == AssetSourceKind.EXTERNAL_DIRECTORY) {
        try (InputStream in = Files.newInputStream(path)) {
          load(source, in, path.getFileName().toString());
        }
        // Skips the archive branch, which would try to open this file as a zip.
        continue;
      }
      // Jars are zip files, so both archive kinds share this path. Directory entries are skipped
      // because they hold nothing to parse.
      try (ZipFile zip = new ZipFile(path.toFile())) {
        for (ZipEntry entry : Collections.list(zip.entries())) {
          if (entry.isDirectory()) continue;
          try (InputStream in = zip.getInputStream(entry)) {
            load(source, in, entry.getName());
          }
        }
      }
    }
  }

  /**
   * Catches any failure for one asset and logs it, so the remaining files and entries still load.
   * An IOException from opening a file or archive is not caught here and ends main.
   */
  private static void load(AssetSource source, InputStream in, String fileName) {
    try {
      JsonObject asset = PARSER.parse(in, fileName, source.kind());
      LOGGER.info("Loaded " + IDS.getId(asset) + " from " + fileName + " (" + source + ")");
    }
    catch (Exception ex) {
      LOGGER.warn("Skipped " + fileName + " (" + source + "): " + ex);
    }
  }
}
