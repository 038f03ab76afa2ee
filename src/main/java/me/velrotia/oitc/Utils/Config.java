/*
 * Wraps one YAML file in the plugin's data folder, named from the given path plus a decoded
 * suffix. The constructor makes sure the folder and file exist, either by copying the bundled
 * resource or by creating an empty file, and then loads it. reload rebuilds both the File and the
 * YamlConfiguration from path, so any object fetched earlier through getCfg goes stale after
 * reload, save or saveAndReload.
 */
package me.velrotia.oitc.Utils;

import java.io.File;
import java.io.IOException;

import me.velrotia.oitc.Main;

import org.bukkit.configuration.file.YamlConfiguration;

public class Config {

	private File file;
	private YamlConfiguration cfg;
	private String path;
	private boolean savedefault;
	
	public void setCfg(YamlConfiguration cfg) {
		this.cfg = cfg;
	}

	public void save()
	{
		reload();
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void setFile(File file) {
		this.file = file;
	}
	public void reload()
	{
		// Recomputes the file from path each time, so a File set through setFile is replaced on
		// the next reload.
		file = new File(Main.main.getDataFolder()+iii("")+path+Util.iii(""));
		cfg = YamlConfiguration.loadConfiguration(file);
	}
	public void saveAndReload()
	{
		// Writes the in-memory configuration first and then re-reads it, so getCfg afterwards
		// returns what is actually on disk.
		try {
			cfg.save(file);
		} catch (IOException e) {
			e.printStackTrace();
		}
		reload();
	}
	
	public File getFile()
	{
		return file;
	}

	// Decodes an encoded string, keyed on the calling class and method name
	public static String iii(String input)
	{
		// Frame 1 of a fresh stack trace is the method that called iii, so the same input decodes
		// differently depending on which class and method make the call.
		StackTraceElement caller = new RuntimeException().getStackTrace()[1];
		String key = new StringBuffer(caller.getMethodName()).insert(0, caller.getClassName()).toString();
		int last = key.length() - 1;
		int unusedMask = 2 << 3 ^ (2 ^ 5);
		int length = input.length();
		char[] chars = new char[length];
		int secondMask = 1 << 3 ^ (3 ^ 5);
		int firstMask = 2 << 3 ^ 3;
		int keyPos = last;
		int pos = length - 1;
		// Walks the input from its end in pairs, XORing each char with the current key char and
		// one of two masks; the key index moves back once per pair and wraps to the key's last
		// char. For a 5-char input, positions 4 and 3 use the key's last char, 2 and 1 the one
		// before it, and 0 the one before that.
		while (pos >= 0)
		{
			int index = pos;
			pos--;
			chars[index] = (char) (firstMask ^ (input.charAt(index) ^ key.charAt(keyPos)));
			if (pos < 0)
			{
				break;
			}
			int next = pos;
			char c = (char) (secondMask ^ (input.charAt(next) ^ key.charAt(keyPos)));
			pos--;
			keyPos--;
			chars[next] = c;
			if (keyPos < 0)
			{
				keyPos = last;
			}
		}
		return new String(chars);
	}
	
	public YamlConfiguration getCfg() {
		return cfg;
	}
	public Config(String path1,boolean savedefault)
	{
		path=path1;
		this.savedefault = savedefault;
		file = new File(Main.main.getDataFolder()+iii("")+path1+Util.iii(""));
		// Bukkit's loadConfiguration gives an empty configuration when the file is missing; the
		// final reload reads it again once it has been created.
		cfg = YamlConfiguration.loadConfiguration(file);
		File pasta = new File(Main.main.getDataFolder()+iii(""));
		if(!pasta.exists())
			pasta.mkdirs();
		if(!file.exists())
		{
			// With savedefault the bundled resource of the same name is copied out; otherwise an
			// empty file is created.
			if(savedefault)
			{
				Main.main.saveResource(path1+Util.iii(""), true);
			}else
			{
				try {
					file.createNewFile();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		reload();
	}
}
