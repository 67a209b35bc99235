/*
 * Opens the mod's client screens, the entomologist journal and the capture quick-time screen, each
 * time replacing whatever screen is shown.
 */
package com.elneren.coccinellemod.client;

import com.elneren.coccinellemod.client.screen.CaptureQteScreen;
import com.elneren.coccinellemod.client.screen.EntomologistJournalScreen;
import com.elneren.coccinellemod.insect.InsectSpecies;

import net.minecraft.client.Minecraft;

public class ClientScreens {
    public static void openEntomologistJournal() {
        Minecraft.m_91087_().m_91152_(new EntomologistJournalScreen());
    }

    public static void openCaptureQte(int entityId) {
        Minecraft.m_91087_().m_91152_(new CaptureQteScreen(entityId));
    }

    /**
     * This overload passes species, difficulty, game kind and seed along to the capture screen,
     * while the one above gives only the entity id.
     */
    public static void openCaptureQte(int entityId, InsectSpecies species, int difficulty, int gameKind, long seed) {
        Minecraft.m_91087_().m_91152_(new CaptureQteScreen(entityId, species, difficulty, gameKind, seed));
    }
}
