/*
 * Keeps a two-slot item inventory for a block and forwards each inventory call to it. It opens a
 * SifterGui bound to the block's world and position, and saves and loads the slots as an ordered
 * "items" list.
 */
package com.jalsaria.dynocaps.blocks;

import com.jalsaria.dynocaps.guis.sifter.SifterGui;
import com.jalsaria.dynocaps.register.BlockEntityEnum;

import net.minecraft.class_1263;
import net.minecraft.class_1277;
import net.minecraft.class_1657;
import net.minecraft.class_1661;
import net.minecraft.class_1703;
import net.minecraft.class_1799;
import net.minecraft.class_2487;
import net.minecraft.class_2499;
import net.minecraft.class_2561;
import net.minecraft.class_2585;
import net.minecraft.class_2586;
import net.minecraft.class_2680;
import net.minecraft.class_3000;
import net.minecraft.class_3908;
import net.minecraft.class_3914;

public class DynoSifterBE extends class_2586 implements class_1263, class_3000, class_3908 {

    /**
     * Two slots, matching the getBlockInventory(ctx, 2) size that SifterGui asks for. Overriding
     * method_5431 makes slot changes mark this block entity itself as changed.
     */
    class_1263 inventory = new class_1277(2){
        @Override
        public void method_5431() {
            DynoSifterBE.this.markDirty0();
        }
    };

    // Forwards inventory changes to the block entity's own markDirty
    public void markDirty0() {
        // Here super is the block entity's own method_5431, which the anonymous inventory cannot
        // reach directly because its own super is class_1277's.
        super.method_5431();
    }

    public DynoSifterBE() {
        super(BlockEntityEnum.SIFTER.asType());
    }

    
  @Override public void method_16896() {


  }

    @Override
    public void method_5448() {
        inventory.method_5448();
    }

    @Override
    public int method_5439() {
        return inventory.method_5439();
    }

    @Override
    public boolean method_5442() {
        return inventory.method_5442();
    }

    @Override
    public class_1799 method_5438(int slot) {
        return inventory.method_5438(slot);
    }

    @Override
    public class_1799 method_5434(int slot, int amount) {
        return inventory.method_5434(slot, amount);
    }

    @Override
    public class_1799 method_5441(int slot) {
        return inventory.method_5441(slot);
    }

    @Override
    public void method_5447(int slot, class_1799 stack) {
        inventory.method_5447(slot, stack);
    }

    @Override
    public boolean method_5443(class_1657 player) {
        return inventory.method_5443(player);
    }

    @Override
    public class_1703 createMenu(int syncId, class_1661 playerInventory, class_1657 player) {
        // class_3914.method_17392 wraps this block entity's world and position as the screen
        // context that SifterGui passes to getBlockInventory.
        return new SifterGui(syncId, playerInventory, class_3914.method_17392(this.field_11863, this.field_11867));
    }

    @Override
    public class_2561 method_5476() {
        return new class_2585("string");
    }

    @Override
    public class_2487 method_11007(class_2487 tag) {
        super.method_11007(tag);
        class_2499 list = new class_2499();
        // Every slot is written, empty ones included, so list index i matches slot i when the data
        // is read back.
        for(int i = 0; i < inventory.method_5439(); i++) {
            list.add(inventory.method_5438(i).method_7953(new class_2487()));
        }
        tag.method_10566("items", list);
        return tag;
    }

    @Override
  public void method_11014(class_2680 state, class_2487 tag) {
      super.method_11014(state, tag);
      // Reads the list written by method_11007, putting element i back into slot i for each of the
      // method_5439 slots.
      class_2499 list = (class_2499) tag.method_10580("items");
      for (int i = 0; i < inventory.method_5439(); i++) {
        inventory.method_5447(i, class_1799.method_7915(list.method_10602(i)));
      }
  }

    

}
