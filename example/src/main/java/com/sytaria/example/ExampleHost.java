/*
 * Example host: plays the game server's part, with the stand-ins in stubs/, so that ClassesCore's
 * jobs run from the command line. It registers damage causes and entity effects, starts
 * LevelingCore and, when asked, BuffEffects, sets up ClassesCore on a data directory, selects the
 * player's class, sends one hit from the player to an NPC and one back, and prints what happened
 * and the class selection list.
 *
 * Arguments, each with a default: dataDir classId level itemInHand damageCause amount buffEffects
 */
package com.sytaria.example;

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
import com.sytaria.classescore.ClassesCore;
import com.sytaria.classescore.ui.ClassSelectionRowModel;
import com.sytaria.classescore.ui.ClassSelectionViewModelFactory;
import com.sytaria.classescore.util.UIUtil;
import com.sytaria.levelingcore.api.LevelingCoreApi;
import com.sytaria.levelingcore.level.LevelServiceImpl;

import java.nio.file.Path;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public final class ExampleHost {

  /**
   * A cause's position in this list is its asset-map key. hit turns the cause argument into that
   * key with indexOf, and a name not in the list gives -1.
   */
  private static final List<String> CAUSES = List.of("Physical", "Projectile", "Fall");
  private static final List<String> EFFECTS = List.of("Slow", "Shield", "Burn");

  private ExampleHost() {}

  public static void main(String[] args) {
    // Arguments are positional, so setting one means giving all before it, and the rest take their
    // defaults. A level or amount that is not a number throws NumberFormatException.
    Path dataDir = Path.of(arg(args, 0, "classescore-data"));
    String classId = arg(args, 1, "warrior");
    int level = Integer.parseInt(arg(args, 2, "10"));
    String item = arg(args, 3, "Weapon_Sword_Iron");
    String cause = arg(args, 4, "Physical");
    float amount = Float.parseFloat(arg(args, 5, "10"));
    // parseBoolean gives false for anything but true in any letter case, which leaves BuffEffects
    // stopped below.
    boolean withBuffEffects = Boolean.parseBoolean(arg(args, 6, "true"));

    for (int i = 0; i < CAUSES.size(); i++) {
      DamageCause.getAssetMap().register(i, new DamageCause(CAUSES.get(i)));
    }
    EFFECTS.forEach(id -> EntityEffect.getAssetMap().register(id, new EntityEffect(id)));
    UUID playerId = UUID.randomUUID();
    LevelServiceImpl levels = new LevelServiceImpl();
    levels.setLevel(playerId, level);
    // LevelingCore is started with the player's level before setup and before the hits.
    LevelingCoreApi.start(levels);
    BuffEffects buffEffects = withBuffEffects ? new BuffEffects(Set.of("buffeffects/poison")) : null;
    // A null instance leaves BuffEffectsApi.forCaller returning null.
    BuffEffectsApi.start(buffEffects);

    ClassesCore classesCore = new ClassesCore(dataDir);
    // Reads config.json and classes.json from dataDir, first writing the bundled default for each
    // one that is absent. It also registers the perk systems that hit runs.
    classesCore.setup();

    Store<EntityStore> store = new Store<>();
    EffectControllerComponent playerEffects = new EffectControllerComponent();
    EffectControllerComponent npcEffects = new EffectControllerComponent();
    // Only the player carries an inventory, holding the one item named by the arguments, which the
    // weapon filters check.
    Ref<EntityStore> player = store.addEntity(
      new PlayerRef(playerId), new UUIDComponent(playerId),
      new InventoryComponent(new ItemStack(item)), playerEffects
    );
    Ref<EntityStore> npc = store.addEntity(
      new NPCComponent(), new UUIDComponent(UUID.randomUUID()), npcEffects
    );
    // The selection runs inside the message. If it is refused, the player has no class and both
    // hits still run.
    System.out.println("Player " + playerId + " at level " + level + " holding " + item + " picks "
                       + classId + ": " + (ClassesCore.getClassService().selectClass(playerId, classId)
                                           ? "selected" : "refused, no such class"));

    hit("player -> NPC", classesCore, player, npc, cause, amount);
    hit("NPC -> player", classesCore, npc, player, cause, amount);
    System.out.println("Effects on player: " + playerEffects.getActiveEffects());
    System.out.println("Effects on NPC: " + npcEffects.getActiveEffects());
    System.out.println("BuffEffects: " + (buffEffects == null ? "not loaded" : buffEffects.getApplied()));

    System.out.println("Class selection list:");
    // Rows come in the order the factory builds them, with the selected class marked [x].
    // String.indent adds four spaces to each description line and ends the text with a line break,
    // so each row's text closes its own entry.
    for (ClassSelectionRowModel row : new ClassSelectionViewModelFactory().build(playerId)) {
      System.out.printf(
        "%s %s (%s), preview height %d px%n%s", row.selected() ? "[x]" : "[ ]", row.displayName(),
        row.id(), UIUtil.previewDescriptionHeight(row.description()),
        UIUtil.rowDescription(row.description()).indent(4)
      );
    }
  }

  private static void hit(
    String label, ClassesCore classesCore, Ref<EntityStore> attacker, Ref<EntityStore> victim,
    String cause, float amount
  ) {
    // The systems change the Damage in place, so getAmount after executeDamage shows the amount
    // left.
    Damage damage = new Damage(new Damage.EntitySource(attacker), CAUSES.indexOf(cause), amount);
    DamageModule.get().executeDamage(classesCore.getEntityStoreRegistry().getSystems(), victim, damage);
    System.out.println("Hit " + label + " (" + cause + "): " + amount + " -> " + damage.getAmount());
  }

  private static String arg(String[] args, int index, String fallback) {
    // A missing argument takes its fallback, while an argument that is present, even if empty, is
    // used as given.
    return index < args.length ? args[index] : fallback;
  }
}
