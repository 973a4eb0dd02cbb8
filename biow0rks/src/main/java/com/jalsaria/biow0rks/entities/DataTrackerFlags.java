/*
 * Groups integer constants into three enums, and each constant carries its number in a public
 * value field. LivingFlag values are distinct powers of two (1, 2, 4), so they can be OR-ed
 * together without overlap. EntityFlag values run from 0 to 7 with 2 absent.
 */
package com.jalsaria.biow0rks.entities;

public class DataTrackerFlags {
  public static enum LivingFlag {
    IS_USING_ITEM(1),
    ACTIVE_HAND(2),
    IS_USING_RIPTIDE(4),
    ;

    public int value;
    private LivingFlag(int flag){
      this.value = flag;
    }
  }

  public static enum EntityFlag {
    ON_FIRE(0),
    SNEAKING(1),
    SPRINTING(3),
    SWIMING(4),
    INVISIBLE(5),
    GLOWING(6),
    FALL_FLYING(7),
    ;

    public int value;
    private EntityFlag(int flag){
      this.value = flag;
    }
  }


  /**
   * Lookups must use value, not ordinal(): declaration order differs from numeric order, e.g.
   * SHIELD_DISABLED (30) comes after UNKNOWN0 (33) and LEGS_BROKEN (51) after BOOTS_BROKEN (52).
   */
  public static enum EntityStatus {

    UNKNOWN1(2),
    DEAD(3),
    SHEEP_EAT_GRASS_SOUND(10),
    VILLAGER_BREEDING_HEARTS(12),
    VILLAGER_ANGRY_PARTICLES(13),
    VILLAGER_HAPPY_PARTICLES(14),
    ANIMAL_BRED_HEARTS(18),
    BLOCKED_DAMAGE_WITH_SHIELD(29),
    BOBBER_IS_HOOKED(31),
    UNKNOWN0(33),
    DAMAGED_BY_DROWNING(36),
    DAMAGED_BY_FIRE(37),
    DAMAGED_BY_SWEET_BERRY_BUSH(44),
    SHIELD_DISABLED(30),
    SAVED_BY_TOTEM(35),
    ENDERMAN_TELEPORT_PARTICALS(46),
    MAINHAND_BROKEN(47),
    OFFHAND_BROKEN(48),
    HELM_BROKEN(49),
    CHEST_BROKEN(50),
    BOOTS_BROKEN(52),
    LEGS_BROKEN(51),
    COLLIDED_WITH_HONEY_BLOCK_EFFECTS(53),
    LANDED_ON_HONEY_BLOCK(54),
    ;
    public int value;
    private EntityStatus(int flag){
      this.value = flag;
    }
  }
}
