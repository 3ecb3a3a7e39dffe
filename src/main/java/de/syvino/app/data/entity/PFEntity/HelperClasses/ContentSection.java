/*
 * Enumerates content sections in seven groups: panorama, travel, live tours, professionals,
 * training, equipment and editors' choice. Each constant pairs a string key, read with getValue,
 * with an int label id from StringResources, read with getStringRes. A key is turned back into a
 * constant only through fromValue on the Companion instance, because the enum itself has no static
 * shortcut. That lookup returns null, not a fallback constant, when the key is unknown.
 */
package de.syvino.app.data.entity.PFEntity.HelperClasses;

import de.syvino.app.resources.StringResources;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Declaration order fixes ordinal() and the order of values(), so moving constants changes both.
 * The keys within each group share a prefix such as "travel-" or "live-".
 */
public enum ContentSection {
    // Panorama
    PanoramaReports("panorama-reports", StringResources.panoramaReports),
    PanoramaOpinions("panorama-opinions", StringResources.panoramaOpinions),
    PanoramaFun("panorama-fun", StringResources.panoramaFun),
    PanoramaKnowledge("panorama-knowledge", StringResources.panoramaKnowledge),

    // Travel
    TravelInternational("travel-international", StringResources.travelInternational),
    TravelEurope("travel-europe", StringResources.travelEurope),
    TravelDach("travel-dach", StringResources.travelDach),

    // Live
    LiveMainTours("live-main-tours", StringResources.liveMainTours),
    LiveLadiesTours("live-ladies-tours", StringResources.liveLadiesTours),
    LiveSatelliteTours("live-satellite-tours", StringResources.liveSatelliteTours),
    LiveAmateurTours("live-amateur-tours", StringResources.liveAmateurTours),
    LiveHighlightTours("live-highlight-tours", StringResources.liveHighlightTours),
    LiveSeniorTours("live-senior-tours", StringResources.liveSeniorTours),

    // Professionals
    ProfessionalsTeamGermany("professionals-team-germany", StringResources.professionalsTeamGermany),
    ProfessionalsTeamAustria("professionals-team-austria", StringResources.professionalsTeamAustria),
    ProfessionalsTeamUsa("professionals-team-usa", StringResources.professionalsTeamUsa),
    ProfessionalsTeamUk("professionals-team-uk", StringResources.professionalsTeamUk),
    ProfessionalsTeamIreland("professionals-team-ireland", StringResources.professionalsTeamIreland),
    ProfessionalsTeamAustralia("professionals-team-australia", StringResources.professionalsTeamAustralia),
    ProfessionalsTeamCanada("professionals-team-canada", StringResources.professionalsTeamCanada),
    ProfessionalsTeamSweden("professionals-team-sweden", StringResources.professionalsTeamSweden),
    ProfessionalsTeamSpain("professionals-team-spain", StringResources.professionalsTeamSpain),
    ProfessionalsTeamSouthAfrica("professionals-team-south-africa", StringResources.professionalsTeamSouthAfrica),
    /**
     * From here the professionals group moves from country teams to single players. The keys keep
     * the "professionals-" prefix followed by the player's name with hyphens.
     */
    ProfessionalsBerndWiesberger("professionals-bernd-wiesberger", StringResources.professionalsBerndWiesberger),
    ProfessionalsBernhardLanger("professionals-bernhard-langer", StringResources.professionalsBernhardLanger),
    ProfessionalsMartinKaymer("professionals-martin-kaymer", StringResources.professionalsMartinKaymer),
    ProfessionalsMatthiasSchwab("professionals-matthias-schwab", StringResources.professionalsMatthiasSchwab),
    ProfessionalsTigerWoods("professionals-tiger-woods", StringResources.professionalsTigerWoods),
    ProfessionalsPhilMickelson("professionals-phil-mickelson", StringResources.professionalsPhilMickelson),
    ProfessionalsJustinRose("professionals-justin-rose", StringResources.professionalsJustinRose),
    ProfessionalsJonRahm("professionals-jon-rahm", StringResources.professionalsJonRahm),
    ProfessionalsSergioGarcia("professionals-sergio-garcia", StringResources.professionalsSergioGarcia),
    ProfessionalsRoryMcilroy("professionals-rory-mcilroy", StringResources.professionalsRoryMcilroy),
    ProfessionalsCarolineMasson("professionals-caroline-masson", StringResources.professionalsCarolineMasson),
    ProfessionalsLexiThompson("professionals-lexi-thompson", StringResources.professionalsLexiThompson),

    // Training
    TrainingBeginners("training-beginners", StringResources.trainingBeginners),
    TrainingAdvanced("training-advanced", StringResources.trainingAdvanced),
    TrainingDriver("training-driver", StringResources.trainingDriver),
    TrainingLong("training-long", StringResources.trainingLong),
    TrainingShort("training-short", StringResources.trainingShort),
    TrainingPutter("training-putter", StringResources.trainingPutter),
    TrainingRules("training-rules", StringResources.trainingRules),
    TrainingFitness("training-fitness", StringResources.trainingFitness),

    // Equipment
    EquipmentProducts("equipment-products", StringResources.equipmentProducts),
    EquipmentApparel("equipment-apparel", StringResources.equipmentApparel),
    EquipmentGolfshoes("equipment-golfshoes", StringResources.equipmentGolfshoes),
    EquipmentProfessionals("equipment-professionals", StringResources.equipmentProfessionals),
    EquipmentTips("equipment-tips", StringResources.equipmentTips),
    EquipmentBrands("equipment-brands", StringResources.equipmentBrands),

    // Editors Choice
    EditorsChoice("editors-choice", StringResources.editorsChoice);

    /**
     * Key that fromValue matches. Each constant has a distinct key, and a new constant needs its
     * own case in ContentSectionLookup, or fromValue returns null for its key.
     */
    private final String value;

    /**
     * Label id taken from StringResources at construction. Both fields here are final, so unlike
     * the key fields in CampaignType and PageCategory, nothing about a section can change at
     * runtime.
     */
    private final int stringRes;

    /**
     * Used only for the constants above, and both arguments are stored unchanged.
     */
    ContentSection(String value, int stringRes)
    {
          this.value = value;
          this.stringRes = stringRes;
    }

    public final int getStringRes() {
        return stringRes;
    }

    public final String getValue() {
        return value;
    }

    /**
     * The single shared lookup instance. Callers write ContentSection.Companion.fromValue(key),
     * since no static fromValue exists on the enum.
     */
    public static final ContentSection.ContentSectionLookup Companion = new ContentSection.ContentSectionLookup((DefaultConstructorMarker)null);
    public static final class ContentSectionLookup {
        /**
         * Looks up by exact, case-sensitive literal. For example, "travel-dach" gives TravelDach,
         * while "Travel-Dach" or "travel" reach the default branch and give null.
         */
        public final ContentSection fromValue(String value) {
            // A null key throws NullPointerException here, because switching on a null String does
            // so.
            switch(value) {
                // Cases are listed in a different order from the constants, starting with the
                // professionals keys. Order has no effect, because each literal matches exactly
                // one case.
                case "professionals-team-germany":
                    return ContentSection.ProfessionalsTeamGermany;
                case "professionals-team-austria":
                    return ContentSection.ProfessionalsTeamAustria;
                case "professionals-team-usa":
                    return ContentSection.ProfessionalsTeamUsa;
                case "professionals-team-uk":
                    return ContentSection.ProfessionalsTeamUk;
                case "professionals-team-ireland":
                    return ContentSection.ProfessionalsTeamIreland;
                case "professionals-team-australia":
                    return ContentSection.ProfessionalsTeamAustralia;
                case "professionals-team-canada":
                    return ContentSection.ProfessionalsTeamCanada;
                case "professionals-team-sweden":
                    return ContentSection.ProfessionalsTeamSweden;
                case "professionals-team-spain":
                    return ContentSection.ProfessionalsTeamSpain;
                case "professionals-team-south-africa":
                    return ContentSection.ProfessionalsTeamSouthAfrica;
                case "professionals-bernd-wiesberger":
                    return ContentSection.ProfessionalsBerndWiesberger;
                case "professionals-bernhard-langer":
                    return ContentSection.ProfessionalsBernhardLanger;
                case "professionals-martin-kaymer":
                    return ContentSection.ProfessionalsMartinKaymer;
                case "professionals-matthias-schwab":
                    return ContentSection.ProfessionalsMatthiasSchwab;
                case "professionals-tiger-woods":
                    return ContentSection.ProfessionalsTigerWoods;
                case "professionals-phil-mickelson":
                    return ContentSection.ProfessionalsPhilMickelson;
                case "professionals-justin-rose":
                    return ContentSection.ProfessionalsJustinRose;
                case "professionals-jon-rahm":
                    return ContentSection.ProfessionalsJonRahm;
                case "professionals-sergio-garcia":
                    return ContentSection.ProfessionalsSergioGarcia;
                case "professionals-rory-mcilroy":
                    return ContentSection.ProfessionalsRoryMcilroy;
                case "professionals-caroline-masson":
                    return ContentSection.ProfessionalsCarolineMasson;
                case "professionals-lexi-thompson":
                    return ContentSection.ProfessionalsLexiThompson;
                // The three travel keys map one to one, with no alternate spelling like the
                // hyphenless alias in CampaignType.
                case "travel-international":
                    return ContentSection.TravelInternational;
                case "travel-europe":
                    return ContentSection.TravelEurope;
                case "travel-dach":
                    return ContentSection.TravelDach;
                // Live keys follow the pattern "live-<name>-tours", and each maps to the Live
                // constant with the same name.
                case "live-main-tours":
                    return ContentSection.LiveMainTours;
                case "live-ladies-tours":
                    return ContentSection.LiveLadiesTours;
                case "live-satellite-tours":
                    return ContentSection.LiveSatelliteTours;
                case "live-amateur-tours":
                    return ContentSection.LiveAmateurTours;
                case "live-highlight-tours":
                    return ContentSection.LiveHighlightTours;
                case "live-senior-tours":
                    return ContentSection.LiveSeniorTours;
                // Panorama keys come after the live group here even though they are declared first
                // in the enum. Their position in the switch does not affect results.
                case "panorama-reports":
                    return ContentSection.PanoramaReports;
                case "panorama-opinions":
                    return ContentSection.PanoramaOpinions;
                case "panorama-fun":
                    return ContentSection.PanoramaFun;
                case "panorama-knowledge":
                    return ContentSection.PanoramaKnowledge;
                // Eight training keys, one for each constant in the training group, all with the
                // "training-" prefix.
                case "training-beginners":
                    return ContentSection.TrainingBeginners;
                case "training-advanced":
                    return ContentSection.TrainingAdvanced;
                case "training-driver":
                    return ContentSection.TrainingDriver;
                case "training-long":
                    return ContentSection.TrainingLong;
                case "training-short":
                    return ContentSection.TrainingShort;
                case "training-putter":
                    return ContentSection.TrainingPutter;
                case "training-rules":
                    return ContentSection.TrainingRules;
                case "training-fitness":
                    return ContentSection.TrainingFitness;
                // "equipment-professionals" belongs to the equipment group, not to the
                // professionals group, despite its wording.
                case "equipment-products":
                    return ContentSection.EquipmentProducts;
                case "equipment-apparel":
                    return ContentSection.EquipmentApparel;
                case "equipment-golfshoes":
                    return ContentSection.EquipmentGolfshoes;
                case "equipment-professionals":
                    return ContentSection.EquipmentProfessionals;
                case "equipment-tips":
                    return ContentSection.EquipmentTips;
                case "equipment-brands":
                    return ContentSection.EquipmentBrands;
                // The only key without a group prefix. It maps to the last declared constant.
                case "editors-choice":
                    return ContentSection.EditorsChoice;
                // CampaignType, PageCategory and SocialNetwork fall back to OTHER, but this lookup
                // returns null for unknown keys. Every caller must therefore check the result
                // before calling getValue or getStringRes on it.
                default:
                    return null;
            }
        }
        /**
         * Private, so the Companion field, built through the marker constructor below, stays the
         * only instance.
         */
        private ContentSectionLookup() {
        }

        // Synthetic constructor for the companion instance
        public ContentSectionLookup(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
