/*
 * Each test builds a fresh server over a temporary folder and enables the plug-in from
 * target/classes. It then checks one behaviour: the default or an edited lores.yml, lore on a
 * killed mob's gear, the rl command from a player or the console, or the line counts of a draw.
 * Output is caught in memory and compared line by line. Lore is checked against the plug-in's own
 * loaded sections.
 */
package de.torsanor.randomlores;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.bukkit.ChatColor;
import org.bukkit.Server;
import org.bukkit.inventory.EntityEquipment;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/** Each test has the stand-in server load and enable the built plug-in and works it at the console. */
public class RandomLoresTest{

	/**
	 * Compared as whole output lines, so the wording must match exactly.
	 */
	private static final String WRONG = "Wrong Command. You need to Specify a OnlinePlayer!";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final ByteArrayOutputStream output = new ByteArrayOutputStream();
	private Server server;
	private RandomLores plugin;

	/**
	 * Any writeLores must come first, as enabling reads or writes lores.yml; console lines run
	 * only after enabling.
	 */
	private void start(String... consoleLines) throws Exception{
		server = new Server(folder.getRoot(), new PrintStream(output, true));
		// Holds only if target/classes has a plugin.yml naming RandomLores as main.
		plugin = (RandomLores)server.load(new File("target/classes"));
		for(String line : consoleLines){
			server.console(line);
		}
	}

	/**
	 * The folder name comes from the name in plugin.yml.
	 */
	private File lores(){
		return new File(folder.getRoot(), "plugins/RandomLores/lores.yml");
	}

	private void writeLores(String yaml) throws Exception{
		lores().getParentFile().mkdirs();
		Files.writeString(lores().toPath(), yaml);
	}

	private List<String> outputLines(){
		// \R matches any line break; println's last break leaves no trailing empty entry.
		return Arrays.asList(output.toString().split("\\R"));
	}

	/**
	 * Gathers each trimmed, comma-separated alternative of the section, e.g. ' A , B' and 'C,D'
	 * give {A, B, C, D}; the lore must be non-empty and drawn only from them.
	 */
	private void assertLoreFrom(String key, ItemStack item){
		Set<String> alternatives = new HashSet<>();
		for(String line : plugin.getLores().getStringList(key + ".Lores")){
			for(String alternative : line.split(",")){
				alternatives.add(alternative.trim());
			}
		}
		List<String> lore = item.getItemMeta().getLore();
		assertTrue(key + ": " + lore, !lore.isEmpty() && alternatives.containsAll(lore));
	}

	@Test
	public void enableWritesTheDefaultLoresAndRegistersRl() throws Exception{
		start("rl");
		assertEquals(Files.readString(new File("target/classes/lores.yml").toPath()), Files.readString(lores().toPath()));
		// Getting only the WRONG message shows that rl was registered rather than reported as
		// unknown.
		assertEquals(Arrays.asList(WRONG), outputLines());
	}

	@Test
	public void enableKeepsAnEditedLoresAndDrawsFromIt() throws Exception{
		String edited = "Weapon:\n  Lores:\n  - Edited\n";
		writeLores(edited);
		start();
		assertEquals(edited, Files.readString(lores().toPath()));
		assertEquals(Arrays.asList("Edited"), EntityListener.getRandomLores("Weapon"));
	}

	@Test
	public void armedZombieGetsLoreOnAllFivePiecesFromTheirOwnSections() throws Exception{
		start();
		// Slots are hand, helmet, chestplate, leggings, boots; the death event fires inside kill,
		// so the lore is already set.
		EntityEquipment equipment = server.kill("Zombie", "IRON_SWORD", "IRON_HELMET", "IRON_CHESTPLATE", "IRON_LEGGINGS", "IRON_BOOTS").getEquipment();
		assertLoreFrom("Weapon", equipment.getItemInHand());
		assertLoreFrom("Helmet", equipment.getHelmet());
		assertLoreFrom("Chestplate", equipment.getChestplate());
		assertLoreFrom("Leggings", equipment.getLeggings());
		assertLoreFrom("Boots", equipment.getBoots());
	}

	@Test
	public void excludedTypesAndMobsWithAnEmptySlotAreLeftAlone() throws Exception{
		start();
		EntityEquipment creeper = server.kill("Creeper", "IRON_SWORD", "IRON_HELMET", "IRON_CHESTPLATE", "IRON_LEGGINGS", "IRON_BOOTS").getEquipment();
		assertNull(creeper.getItemInHand().getItemMeta().getLore());
		// One AIR slot keeps even the sword free of lore.
		EntityEquipment bareHeaded = server.kill("Zombie", "IRON_SWORD", "AIR", "IRON_CHESTPLATE", "IRON_LEGGINGS", "IRON_BOOTS").getEquipment();
		assertNull(bareHeaded.getItemInHand().getItemMeta().getLore());
	}

	@Test
	public void rlGivesAnOpPlayersOwnSwordLore() throws Exception{
		start("join Steve", "op Steve", "hold Steve DIAMOND_SWORD", "as Steve rl");
		assertLoreFrom("Weapon", server.getPlayer("Steve").getItemInHand());
	}

	@Test
	public void rlAtTheConsoleGivesTheNamedPlayersArmourLoreButKeepsExistingLore() throws Exception{
		start("join Alex", "hold Alex IRON_HELMET", "rl Alex", "join Sam", "hold Sam IRON_BOOTS");
		assertLoreFrom("Helmet", server.getPlayer("Alex").getItemInHand());

		ItemStack boots = server.getPlayer("Sam").getItemInHand();
		ItemMeta meta = boots.getItemMeta();
		// getItemMeta returns a copy, so the lore reaches the boots only via setItemMeta.
		meta.setLore(Arrays.asList("Mine"));
		boots.setItemMeta(meta);
		server.console("rl Sam");
		assertEquals(Arrays.asList("Mine"), boots.getItemMeta().getLore());
	}

	@Test
	public void rlWithoutAnOnlinePlayerOrOnAnEmptyHandSendsMessages() throws Exception{
		// Expected in turn: no argument, an offline name, a player without an argument, then
		// Alex's empty hand, since join leaves AIR there; join prints nothing.
		start("rl", "rl Nobody", "join Alex", "as Alex rl", "rl Alex");
		assertEquals(Arrays.asList(WRONG, WRONG, "[Alex] " + WRONG, "[Alex] " + ChatColor.DARK_RED + "Cant set Lore for this Item!"), outputLines());
	}

	@Test
	public void drawTakesMinimumPlusOneToMaximumLinesOfTrimmedAlternatives() throws Exception{
		writeLores("Weapon:\n  Minimum: 1\n  Maximum: 3\n  Lores:\n  - ' A , B'\n  - C,D\n  - E\n  - F\n");
		start();
		Set<Integer> counts = new HashSet<>();
		for(int i = 0; i < 200; i++){
			List<String> lore = EntityListener.getRandomLores("Weapon");
			counts.add(lore.size());
			assertTrue(lore.toString(), Arrays.asList("A", "B", "C", "D", "E", "F").containsAll(lore));
		}
		// Minimum 1 and Maximum 3 give 2 or 3 lines, never 1; 200 draws make seeing both likely.
		assertEquals(new HashSet<>(Arrays.asList(2, 3)), counts);
	}

}
