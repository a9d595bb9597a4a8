(function () {
    var m = document.querySelectorAll('video,audio')[window.magicPlayingIndex || 0];
    if (m) {
        window.vcInstance.getVideoUrl(m.currentSrc || m.src);
    }
})();
