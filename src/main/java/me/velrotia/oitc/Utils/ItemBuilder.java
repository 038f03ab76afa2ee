/*
 * Fluent builder around one ItemStack: each setter reads the item meta, changes it, writes it back
 * and returns this, and build hands out the same stack. Static helpers compare items by display
 * name and turn items into a delimited text string and back. Serialize emits a part for type, data
 * byte, name, lore, each enchantment and hide flags, and DeSerialize recognises those parts by
 * decoded markers.
 */
package me.velrotia.oitc.Utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import me.velrotia.oitc.Arena.Arena;

import org.bukkit.Material;
import org.bukkit.enchantments.Enchantment;
import org.bukkit.inventory.ItemFlag;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.bukkit.inventory.meta.SkullMeta;

@SuppressWarnings("unused")
public class ItemBuilder {
 private ItemStack is;

 /**
  * The item must already have lore with at least index + 1 lines, since set replaces an existing
  * entry and throws past the end.
  */
 public ItemBuilder addLoreLine(String line, int index) {
   ItemMeta im = this.is.getItemMeta();
   List<String> lore = new ArrayList<String>(im.getLore());
   lore.set(index, line);
   im.setLore(lore);
   this.is.setItemMeta(im);
   return this;
 }
 
 /**
  * Only non-air items that both have display names can be equal, and only the names are compared,
  * ignoring case; two different materials named "Bow" count as equal.
  */
 public static boolean isEqual(ItemStack first,ItemStack second)
 {
	if(first.getType() == Material.AIR || second.getType() == Material.AIR){
		return false;
	}
	if(!first.getItemMeta().hasDisplayName() || !second.getItemMeta().hasDisplayName()){
		return false;
	}
	if(!first.getItemMeta().getDisplayName().equalsIgnoreCase(second.getItemMeta().getDisplayName())){
		return false;
	}
	return true;
 }
 /**
  * Starts from an empty list when the item has no lore, so the first call gives a one-line lore.
  */
 public ItemBuilder addLoreLine(String line) {
   ItemMeta im = this.is.getItemMeta();
   List<String> lore = new ArrayList<String>();
   if (im.hasLore()) {
     lore = new ArrayList<String>(im.getLore());
   }
   lore.add(line);
   im.setLore(lore);
   this.is.setItemMeta(im);
   return this;
 }

 @SuppressWarnings("deprecation")
public ItemBuilder setSkullOwner(String owner) {
   try {
     SkullMeta im = (SkullMeta) this.is.getItemMeta();
     im.setOwner(owner);
     this.is.setItemMeta(im);
   } catch (ClassCastException classCastException) {
   }
   return this;
 }

 public ItemBuilder setName(String name) {
   final ItemMeta ism = this.is.getItemMeta();
   // The name is passed through a decoded substring replacement before being set.
   ism.setDisplayName(name.replace(Util.iii(""), Arena.iii("")));
   this.is.setItemMeta(ism);
   return this;
 }

 public ItemBuilder addEnchant(Enchantment ench, int level) {
   ItemMeta im = this.is.getItemMeta();
   // The true flag lets the level go past the enchantment's normal maximum.
   im.addEnchant(ench, level, true);
   this.is.setItemMeta(im);
   return this;
 }
 public static String Serialize(ItemStack item)
 {
	StringBuilder builder = new StringBuilder();
	builder.append(Util.iii("")+item.getType().name()+Arena.iii(""));
	builder.append(Util.iii("")+item.getData().getData()+Arena.iii(""));
	if(item.getItemMeta().hasDisplayName())
	{			
		builder.append(Util.iii("")+item.getItemMeta().getDisplayName().replace(Arena.iii(""), Util.iii(""))+Arena.iii(""));
	}	
	if(item.getItemMeta().hasLore()){
		List<String> lore = item.getItemMeta().getLore();
		List<String> lore1 = new ArrayList<String>();
		for(String line : lore){
			lore1.add(line.replace(Util.iii(""), Arena.iii("")));
		}
		builder.append(Util.iii("")+String.join(Arena.iii(""), lore1)+Util.iii(""));			
	}			
	if(item.getItemMeta().hasEnchants()){
		for(Enchantment en : item.getItemMeta().getEnchants().keySet()){
			builder.append(Arena.iii("")+en.getName()+Util.iii("")+item.getItemMeta().getEnchants().get(en)+Arena.iii(""));	
		}
	}
	// One marker stands for any of the four hide flags, and DeSerialize restores all four when it
	// sees it.
	if(item.getItemMeta().hasItemFlag(ItemFlag.HIDE_ATTRIBUTES) || item.getItemMeta().hasItemFlag(ItemFlag.HIDE_ENCHANTS) || item.getItemMeta().hasItemFlag(ItemFlag.HIDE_POTION_EFFECTS) || item.getItemMeta().hasItemFlag(ItemFlag.HIDE_UNBREAKABLE))
	{
		builder.append(Util.iii(""));
	}
	return builder.toString();
 }
 public static ItemStack DeSerialize(String itemtext)
 {
	ItemStack item = null;
	// Each part is tested against every marker, and one part may match several of the checks
	// below.
	String[] textparts = itemtext.split(Arena.iii(""));
	boolean hideflags = false;
	int material = 0;
	Material materialreal = null;
	byte data = 0;
	String name = null;
	List<String> lore = null;
	List<String> enchants = new ArrayList<String>();
	for(String part : Arrays.asList(textparts))
	{
		if(part.contains(Util.iii("")))
		{
			// A numeric id is tried first; when parsing fails the text is read as a Material name
			// instead.
			try{
				String cc = part.replace(Arena.iii(""), "");
				material = Integer.valueOf(cc);
			}catch(Exception e)
			{
				String cc = part.replace(Util.iii(""), "");
				materialreal = Material.valueOf(cc);
			}
		}
		if(part.contains(Arena.iii("")))
		{
			try{
				String cc = part.replace(Util.iii(""), "");
				data = Byte.valueOf(cc);
			}catch(Exception e)
			{
				// An unparseable data byte falls back to 0, which later selects the constructor
				// without a data value.
				data = 0;
			}
		}
		if(part.contains(Arena.iii("")))
		{
			String cc = part.replace(Util.iii(""), "").replace(Arena.iii(""), Util.iii(""));
			name = cc;
		}
		if(part.contains(Arena.iii("")))
		{
			String lines[] = part.replace(Util.iii(""), Arena.iii("")).replace(Util.iii(""), "").split(Arena.iii(""));
			lore = Arrays.asList(lines);
		}
		if(part.contains(Util.iii("")))
		{
			String cc = part.replace(Arena.iii(""), "");					
			enchants.add(cc);
		}
		if(part.contains(Util.iii("")))
		{
			hideflags= true;
		}
	}
	if(material!=0)
	{
		if(materialreal == null)
		{
			if(data==0)
			{
				item = new ItemStack(material);					
			}else{
				item = new ItemStack(material,1,(short)0,data);
			}
		}
	}else if(materialreal!=null)
	{
		if(data==0)
		{
			item = new ItemStack(materialreal);					
		}else{
			item = new ItemStack(materialreal,1,(short)0,data);
		}
	}
	if(name!=null)
	{
		ItemMeta meta = item.getItemMeta();
		meta.setDisplayName(name);
		item.setItemMeta(meta);
	}
	if(lore!=null)
	{
		ItemMeta meta = item.getItemMeta();
		meta.setLore(lore);
		item.setItemMeta(meta);
	}
	if(enchants.size()>0)
	{
		ItemMeta meta = item.getItemMeta();	
		for(String ec : enchants)
		{				
			// Each enchant entry splits into name or id and level; the level defaults to 1 when it
			// is missing or not a number.
			String[] splitter = ec.split(Arena.iii(""));
			Enchantment enchantment = null;
			try{
				// A numeric enchantment id is tried first, then a lookup by name after the two
				// name replacements below.
				enchantment = Enchantment.getById(Integer.valueOf(splitter[0]));
			}
			catch(Exception e)
			{
				if(splitter[0].equalsIgnoreCase(Util.iii(""))){
					splitter[0] = splitter[0].replace(Arena.iii(""), Util.iii(""));
				}
				if(splitter[0].equalsIgnoreCase(Arena.iii(""))){
					splitter[0] = splitter[0].replace(Util.iii(""), Arena.iii(""));
				}
				enchantment=Enchantment.getByName(splitter[0]);
			}			
			try{
				meta.addEnchant(enchantment,Integer.valueOf(splitter[1]),true);
			}catch(Exception e)
			{
				meta.addEnchant(enchantment,1,true);
			}					
		}
		item.setItemMeta(meta);
	}
	if(hideflags)
	{
		ItemMeta meta = item.getItemMeta();
		meta.addItemFlags(ItemFlag.HIDE_ENCHANTS);
		meta.addItemFlags(ItemFlag.HIDE_ATTRIBUTES);
		meta.addItemFlags(ItemFlag.HIDE_POTION_EFFECTS);
		meta.addItemFlags(ItemFlag.HIDE_UNBREAKABLE);
		item.setItemMeta(meta);
	}			
	return item;
 }

 public ItemStack build() {
   return this.is;
 }

 @SuppressWarnings("deprecation")
public ItemBuilder(Material mat, int data) {
   // Amount 1, durability 1 and the given data byte, which the int is cast down to.
   this.is = new ItemStack(mat, 1, (short) 1, (byte) data);
 }
}
