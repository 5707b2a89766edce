/*
 * Sends 10-point hits through the damage systems ClassesCore registers and checks what they
 * change: the damage left, the effects on the player's and NPCs' effect controllers, what
 * BuffEffects recorded, chat printed to standard output, and the class selection rows. Each test
 * calls start before any hit, since start sets the player's level, runs setup and selects a class,
 * and hit uses the plug-in instance that start creates. Entities live in a per-test store and are
 * found there by their component classes.
 */
package com.sytaria.classescore;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import buffeffects.api.BuffEffects;
import buffeffects.api.BuffEffectsApi;
import com.hypixel.hytale.component.Ref;
import com.hypixel.hytale.component.Store;
import com.hypixel.hytale.server.core.asset.type.entityeffect.config.EntityEffect;
import com.hypixel.hytale.server.core.entity.UUIDComponent;
import com.hypixel.hytale.server.core.entity.effect.EffectControllerComponent;
import com.hypixel.hytale.server.core.inventory.InventoryComponent;
import com.hypixel.hytale.server.core.inventory.ItemStack;
import com.hypixel.hytale.server.core.modules.entity.damage.Damage;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageCause;
import com.hypixel.hytale.server.core.modules.entity.damage.DamageModule;
import com.hypixel.hytale.server.core.universe.PlayerRef;
import com.hypixel.hytale.server.core.universe.world.storage.EntityStore;
import com.hypixel.hytale.server.npc.components.NPCComponent;
import com.sytaria.classescore.data.ClassDefinition;
import com.sytaria.classescore.gameplay.services.damage.WeaponPerkSystem;
import com.sytaria.classescore.ui.ClassSelectionRowModel;
import com.sytaria.classescore.ui.ClassSelectionViewModelFactory;
import com.sytaria.classescore.util.UIUtil;
import com.sytaria.levelingcore.api.LevelingCoreApi;
import com.sytaria.levelingcore.level.LevelServiceImpl;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Runs ClassesCore as the server would, on the bundled classes.json unless a test writes one. */
class ClassesCoreTest {

  /**
   * These are the keys under which registerAssets files the two damage causes, and Damage names
   * its cause by this key.
   */
  private static final int PHYSICAL = 0;
  private static final int FALL = 1;

  /**
   * A new empty directory for each test instance, so files written by one test never reach
   * another.
   */
  @TempDir
  Path dir;
  private final UUID playerId = UUID.randomUUID();
  private final Store<EntityStore> store = new Store<>();
  private final EffectControllerComponent playerEffects = new EffectControllerComponent();
  private final EffectControllerComponent npcEffects = new EffectControllerComponent();
  private final BuffEffects buffEffects = new BuffEffects(Set.of("buffeffects/poison"));
  private ClassesCore core;

  @BeforeAll
  static void registerAssets() {
    DamageCause.getAssetMap().register(PHYSICAL, new DamageCause("Physical"));
    DamageCause.getAssetMap().register(FALL, new DamageCause("Fall"));
    List.of("Slow", "Shield").forEach(id -> EntityEffect.getAssetMap().register(id, new EntityEffect(id)));
  }

  @BeforeEach
  void stopBuffEffects() {
    // BuffEffectsApi keeps its instance in a static field, so each test starts with BuffEffects
    // stopped, and only tests that start it see one.
    BuffEffectsApi.start(null);
  }

  /**
   * The level is set and LevelingCore started before setup and any hit. The selection follows
   * setup because the class service is null until then, and asserting it fails the test at once on
   * an unknown class id.
   */
  private void start(String classId, int level) {
    LevelServiceImpl levels = new LevelServiceImpl();
    levels.setLevel(playerId, level);
    LevelingCoreApi.start(levels);
    core = new ClassesCore(dir);
    core.setup();
    assertTrue(ClassesCore.getClassService().selectClass(playerId, classId));
  }

  private Ref<EntityStore> player(String item) {
    return store.addEntity(new PlayerRef(playerId), new UUIDComponent(playerId),
                           new InventoryComponent(new ItemStack(item)), playerEffects);
  }

  private Ref<EntityStore> npc() {
    return store.addEntity(new NPCComponent(), new UUIDComponent(UUID.randomUUID()), npcEffects);
  }

  /**
   * The systems change the Damage in place, so its amount after executeDamage is what the perks
   * left of the 10.
   */
  private float hit(Ref<EntityStore> attacker, Ref<EntityStore> victim, int cause) {
    Damage damage = new Damage(new Damage.EntitySource(attacker), cause, 10f);
    DamageModule.get().executeDamage(core.getEntityStoreRegistry().getSystems(), victim, damage);
    return damage.getAmount();
  }

  @Test
  void setupWritesDefaultFilesAndRegistersBothSystems() {
    start("warrior", 1);
    assertTrue(Files.exists(dir.resolve("config.json")) && Files.exists(dir.resolve("classes.json")));
    assertEquals(List.of(WeaponPerkSystem.class, WeaponPerkSystem.Effects.class),
                 core.getEntityStoreRegistry().getSystems().stream().map(Object::getClass).toList());
    assertFalse(ClassesCore.getClassService().selectClass(playerId, "nobody"));
  }

  @Test
  void multiplierOnPlayerHitOnNpc() {
    start("warrior", 1);
    // A level-1 warrior holding an iron sword turns a 10-point hit on an NPC into 15.
    assertEquals(15f, hit(player("Weapon_Sword_Iron"), npc(), PHYSICAL));
  }

  @Test
  void reductionOnNpcHitOnPlayer() {
    start("warrior", 5);
    // At level 5 the warrior takes 7 of an NPC's 10 points, while at level 4 the same hit stays at
    // 10.
    assertEquals(7f, hit(npc(), player("Weapon_Sword_Iron"), PHYSICAL));
  }

  @Test
  void targetAndSelfEffectsLandThroughTheEffectController() {
    start("mage", 3);
    hit(player("Weapon_Staff_Oak"), npc(), PHYSICAL);
    assertEquals(Set.of(new EntityEffect("Slow")), npcEffects.getActiveEffects());
    assertEquals(Set.of(new EntityEffect("Shield")), playerEffects.getActiveEffects());
  }

  @Test
  void namespacedEffectGoesToBuffEffectsOnceWithinItsCooldown() {
    BuffEffectsApi.start(buffEffects);
    start("rogue", 1);
    Ref<EntityStore> player = player("Weapon_Daggers_Iron");
    Ref<EntityStore> npc = npc();
    // The second hit falls within the perk's cooldown, so only the first is recorded, with the
    // player's id as the actor.
    hit(player, npc, PHYSICAL);
    hit(player, npc, PHYSICAL);
    assertEquals(1, buffEffects.getApplied().size());
    assertTrue(buffEffects.getApplied().get(0).endsWith(" by " + playerId));
  }

  @Test
  void failedPerkReleasesItsCooldown() {
    start("rogue", 1);
    Ref<EntityStore> player = player("Weapon_Daggers_Iron");
    Ref<EntityStore> npc = npc();
    // BuffEffects is stopped here, so this attempt fails, and the next fails on an unknown effect.
    // Both must release the cooldown, or the third hit would still fall within it and nothing
    // would be recorded.
    hit(player, npc, PHYSICAL);
    BuffEffectsApi.start(new BuffEffects(Set.of()));
    hit(player, npc, PHYSICAL);
    BuffEffectsApi.start(buffEffects);
    hit(player, npc, PHYSICAL);
    assertEquals(1, buffEffects.getApplied().size());
  }

  @Test
  void debugChatSentWhenItsFlagIsOn() throws IOException {
    Files.writeString(dir.resolve("config.json"), "{\"weaponPerkDebugChat\": true}");
    start("warrior", 1);
    // System.out is restored in finally even if the hit throws, so later output does not land in
    // this buffer.
    PrintStream out = System.out;
    ByteArrayOutputStream chat = new ByteArrayOutputStream();
    System.setOut(new PrintStream(chat, true));
    try {
      hit(player("Weapon_Sword_Iron"), npc(), PHYSICAL);
    }
    finally {
      System.setOut(out);
    }
    assertEquals("[chat " + playerId + "] [ClassesCore] warrior/heavy_blows: ACTIVATED", chat.toString().strip());
  }

  @Test
  void playerVersusPlayerAndNpcVersusNpcLeftAlone() {
    start("warrior", 5);
    // Perks act only between a player and an NPC, so both of these hits stay at 10 even at level
    // 5.
    assertEquals(10f, hit(player("Weapon_Sword_Iron"), player("Weapon_Sword_Iron"), PHYSICAL));
    assertEquals(10f, hit(npc(), npc(), PHYSICAL));
  }

  @Test
  void levelWeaponAndCauseFiltersSkipPerks() {
    start("warrior", 4);
    // Each of the first three hits trips one filter: level 4 is below the reduction's level, the
    // bow is outside the weapon list, and Fall is outside the cause list. The same axe on a
    // Physical hit still gets 15.
    assertEquals(10f, hit(npc(), player("Weapon_Sword_Iron"), PHYSICAL));
    assertEquals(10f, hit(player("Weapon_Bow_Short"), npc(), PHYSICAL));
    assertEquals(10f, hit(player("Weapon_Axe_Iron"), npc(), FALL));
    assertEquals(15f, hit(player("Weapon_Axe_Iron"), npc(), PHYSICAL));
  }

  @Test
  void chanceOfZeroNeverTriggers() throws IOException {
    // The perk gives no chance, so it reads as 0 and the doubling never happens, even though the
    // absent weapon list would match the stick.
    Files.writeString(dir.resolve("classes.json"),
                      "[{\"id\": \"c\", \"weaponPerks\": [{\"id\": \"p\", \"type\": \"DAMAGE_MULTIPLIER\", \"value\": 2}]}]");
    start("c", 1);
    assertEquals(10f, hit(player("Stick"), npc(), PHYSICAL));
  }

  @Test
  void classSelectionRowsSortIgnoringCaseAndMarkTheSelected() throws IOException {
    Files.writeString(dir.resolve("classes.json"),
                      "[{\"id\": \"b\", \"displayName\": \"beta\"}, {\"id\": \"g\", \"displayName\": \"Gamma\"},"
                      + " {\"id\": \"a\", \"displayName\": \"Alpha\"}]");
    start("b", 1);
    // A case-sensitive sort would put beta after Gamma, but the rows sort ignoring case. An absent
    // description reads as empty, and only the selected class is marked.
    assertEquals(List.of(new ClassSelectionRowModel("a", "Alpha", "", false),
                         new ClassSelectionRowModel("b", "beta", "", true),
                         new ClassSelectionRowModel("g", "Gamma", "", false)),
                 new ClassSelectionViewModelFactory().build(playerId));
    assertEquals(List.of("a", "b", "g"), UIUtil.getSortedClasses().stream().map(ClassDefinition::id).toList());
  }
}
