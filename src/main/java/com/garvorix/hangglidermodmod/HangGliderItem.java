/*
 * Defines the hang glider item, a static check for whether a player holds it in the offhand, and a
 * client arm-pose hook. The hook reads the deployed flag shared through HangGliderPhysics, so
 * while gliding the offhand arm takes the bow pose.
 */
package com.garvorix.hangglidermodmod;

import java.util.function.Consumer;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Rarity;
import net.minecraftforge.client.extensions.common.IClientItemExtensions;

public class HangGliderItem extends Item
{

    public HangGliderItem(Item.Properties properties)
    {
        // The stack size, durability and rarity are chained onto whatever properties the caller
        // passes in.
        super(properties.stacksTo(1).durability(500).rarity(Rarity.UNCOMMON));
    }

    public static boolean isHeld(Player player)
    {
        ItemStack offhand = player.getOffhandItem();
        // Only the offhand slot counts, so a glider in the main hand never enables gliding.
        return !offhand.isEmpty() && offhand.getItem() instanceof HangGliderItem;
    }

    @Override
    public void initializeClient(Consumer<IClientItemExtensions> consumer)
    {
        consumer.accept(new IClientItemExtensions()
        {
            @Override
            public HumanoidModel.ArmPose getArmPose(LivingEntity entity, InteractionHand hand, ItemStack stack)
            {
                // The main-hand pose stays unchanged. Only the local player glides.
                if (hand != InteractionHand.OFF_HAND) return HumanoidModel.ArmPose.EMPTY;
                // The deployed flag is a single static client-side value, so the LocalPlayer check
                // stops other players' arms from copying the local player's glide pose.
                if (entity instanceof LocalPlayer && HangGliderPhysics.isDeployed()) return HumanoidModel.ArmPose.BOW_AND_ARROW;
                return HumanoidModel.ArmPose.ITEM;
            }
        });
    }
}
