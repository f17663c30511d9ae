package dsync.dsync;

import java.io.File;
import java.io.IOException;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * The settings file, config.yml in DSync's data folder, held in memory between reloads.
 */
public class CustomConfig {
    static File file;
    private static YamlConfiguration customFile;

    /** Creates the file when it is missing, then loads it. */
    public static void setup(){
        file = new File(DSync.pl.getDataFolder(), "config.yml");
        if (!file.exists()){
            try {
                file.getParentFile().mkdirs();
                file.createNewFile();
            }catch (IOException e){
                e.printStackTrace();
            }
        }
        customFile = YamlConfiguration.loadConfiguration(file);
    }

    public static YamlConfiguration get(){
        return customFile;
    }

    public static void save(){
        try {
            customFile.save(file);
        }catch (IOException e){
            e.printStackTrace();
        }
    }

    public static void reload(){
        customFile = YamlConfiguration.loadConfiguration(file);
    }
}
